// Stand-in: MPAndroidChart's y-axis label formatter interface under its shrunk name.
package com.github.mikephil.charting.e;

public interface h {
    String a(float value, com.github.mikephil.charting.d.l yAxis);
}
