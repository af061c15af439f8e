// Stand-in: MPAndroidChart AxisBase (own plain code); takes the grid-lines setting and keeps nothing.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public void setDrawGridLines(boolean drawGridLines) {
    }
}
