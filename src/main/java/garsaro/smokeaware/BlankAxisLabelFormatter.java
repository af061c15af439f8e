/*
 * Y-axis formatter that gives every tick an empty label; the count chart's left axis uses it to
 * hide its numbers.
 */
package garsaro.smokeaware;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class BlankAxisLabelFormatter implements YAxisValueFormatter {
    final ProgressFragment fragment;

    BlankAxisLabelFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return "";
    }
}
