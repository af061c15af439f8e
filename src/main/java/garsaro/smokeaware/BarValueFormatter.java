/*
 * Label formatter for the count chart's bars: it hides the label on empty bars, so only days or
 * months with events show a number.
 */
package garsaro.smokeaware;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

// custom value formatter to not display 0 above bar
class BarValueFormatter implements ValueFormatter {
    final ProgressFragment fragment;

    BarValueFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                          ViewPortHandler viewPortHandler) {
        // The cast truncates, so 3.0 prints as "3" rather than "3.0".
        return value == 0 ? "" : String.valueOf((int) value);
    }
}
