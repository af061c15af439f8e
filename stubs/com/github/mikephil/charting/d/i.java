// Stand-in: MPAndroidChart's axis base under a short name; keeps the grid-lines setting.
package com.github.mikephil.charting.d;

public class i extends b {
    private volatile boolean drawGridLines = true;

    /** setDrawGridLines */
    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }
}
