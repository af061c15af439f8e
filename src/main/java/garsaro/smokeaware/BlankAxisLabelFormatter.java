package garsaro.smokeaware;

class BlankAxisLabelFormatter implements com.github.mikephil.charting.e.h {
    final ProgressFragment fragment;

    BlankAxisLabelFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns empty text for every value, hiding left-axis numbers on the count chart.
     */
    @Override
    public String a(float value, com.github.mikephil.charting.d.l yAxis) {
        return "";
    }
}
