package garsaro.smokeaware;

class BlankYAxisLabelFormatter implements com.github.mikephil.charting.e.h {
    final ProgressFragment fragment;

    BlankYAxisLabelFormatter(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns empty text for every value, hiding left-axis numbers on the savings chart.
     */
    @Override
    public String a(float value, com.github.mikephil.charting.d.l yAxis) {
        return "";
    }
}
