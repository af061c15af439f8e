// Stand-in: MPAndroidChart BarData (own plain code); x labels plus bar data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<String> xLabels;
    private final List<IBarDataSet> dataSets;

    public BarData(List<String> xLabels, List<IBarDataSet> dataSets) {
        this.xLabels = xLabels;
        this.dataSets = dataSets;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }
}
