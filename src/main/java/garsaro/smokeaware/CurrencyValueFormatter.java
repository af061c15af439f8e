/*
 * Formats savings bar values as money, putting the fragment's currency symbol before a two-decimal
 * amount.
 */
package garsaro.smokeaware;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class CurrencyValueFormatter implements ValueFormatter {
    final ProgressFragment fragment;

    CurrencyValueFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                          ViewPortHandler viewPortHandler) {
        // Zero and negative values both print as the symbol plus 0.00, so -4.5 shows as nothing
        // saved, while 3.456 shows as the symbol plus 3.46.
        return value > 0 ? fragment.currencySymbol + fragment.decimalFormat.format(value)
                : fragment.currencySymbol + "0.00";
    }
}
