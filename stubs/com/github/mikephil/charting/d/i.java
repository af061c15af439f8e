// Stand-in: MPAndroidChart's axis base under a short name; takes the grid-lines setting and keeps nothing.
package com.github.mikephil.charting.d;

public class i extends b {
    /** setDrawGridLines */
    public void a(boolean drawGridLines) {
    }
}
