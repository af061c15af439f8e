// Stand-in: MPAndroidChart's line data under its shrunk name; x labels plus one line data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class j {
    private final List<String> xLabels;
    private final k dataSet;
    private volatile float valueTextSize = 9f;

    public j(List<String> xLabels, k dataSet) {
        this.xLabels = xLabels;
        this.dataSet = dataSet;
    }

    /** setValueTextSize, in dp */
    public void a(float size) {
        valueTextSize = size;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public k getDataSet() {
        return dataSet;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
