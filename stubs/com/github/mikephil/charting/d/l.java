// Stand-in: MPAndroidChart's y axis under its shrunk name; takes start-at-zero, label formatter and axis-line settings and keeps nothing.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class l extends i {
    /** setStartAtZero */
    public void d(boolean startAtZero) {
    }

    /** setValueFormatter (axis labels) */
    public void a(YAxisValueFormatter formatter) {
    }

    /** setDrawAxisLine */
    public void b(boolean drawAxisLine) {
    }

}
