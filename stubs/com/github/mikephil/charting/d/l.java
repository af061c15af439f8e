// Stand-in: MPAndroidChart's y axis under its shrunk name; keeps start-at-zero, label formatter and axis-line settings.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.e.h;

public class l extends i {
    private volatile boolean startAtZero;
    private volatile boolean drawAxisLine = true;
    private volatile h formatter;

    /** setStartAtZero */
    public void d(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** setValueFormatter (axis labels) */
    public void a(h formatter) {
        this.formatter = formatter;
    }

    /** setDrawAxisLine */
    public void b(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

}
