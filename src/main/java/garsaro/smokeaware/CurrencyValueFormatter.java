package garsaro.smokeaware;

import com.github.mikephil.charting.data.Entry;

class CurrencyValueFormatter implements com.github.mikephil.charting.e.f {
    final ProgressFragment fragment;

    CurrencyValueFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value, Entry arg1, int arg2,
                          com.github.mikephil.charting.k.g arg3) {
        // Zero and negative values both show as the symbol plus "0.00". For example, 8.5 with "$"
        // gives "$8.50".
        return value > 0 ? fragment.currencySymbol + fragment.decimalFormat.format(value)
                : fragment.currencySymbol + "0.00";
    }
}
