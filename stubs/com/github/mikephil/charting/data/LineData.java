// Stand-in: MPAndroidChart LineData (own plain code); x labels plus one line data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private final List<String> xLabels;
    private final LineDataSet dataSet;
    private volatile float valueTextSize = 9f;

    public LineData(List<String> xLabels, LineDataSet dataSet) {
        this.xLabels = xLabels;
        this.dataSet = dataSet;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
