// Stand-in: MPAndroidChart's bar data under its shrunk name; x labels plus bar data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class a_2 {
    private final List<String> xLabels;
    private final List<com.github.mikephil.charting.g.b.a_2> dataSets;

    public a_2(List<String> xLabels, List<com.github.mikephil.charting.g.b.a_2> dataSets) {
        this.xLabels = xLabels;
        this.dataSets = dataSets;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<com.github.mikephil.charting.g.b.a_2> getDataSets() {
        return dataSets;
    }
}
