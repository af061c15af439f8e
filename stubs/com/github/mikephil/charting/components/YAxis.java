// Stand-in: MPAndroidChart YAxis (own plain code); takes start-at-zero, label formatter and axis-line settings and keeps nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public void setStartAtZero(boolean startAtZero) {
    }

    /** For the axis labels. */
    public void setValueFormatter(YAxisValueFormatter formatter) {
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }

}
