package garsaro.smokeaware;

import com.github.mikephil.charting.data.Entry;

// custom value formatter to not display 0 above bar
class BarValueFormatter implements com.github.mikephil.charting.e.f {
    final ProgressFragment fragment;

    BarValueFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value, Entry entry, int dataSetIndex,
                          com.github.mikephil.charting.k.g viewPortHandler) {
        // Zero shows nothing. Other values are cut to whole numbers by the int cast, e.g. 2.9
        // shows as "2".
        return value == 0 ? "" : String.valueOf((int) value);
    }
}
