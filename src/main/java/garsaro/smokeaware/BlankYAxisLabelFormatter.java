/*
 * Y-axis formatter that returns an empty label for every tick; the savings chart's left axis uses
 * it so only bar values show amounts.
 */
package garsaro.smokeaware;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class BlankYAxisLabelFormatter implements YAxisValueFormatter {
    final ProgressFragment fragment;

    BlankYAxisLabelFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return "";
    }
}
