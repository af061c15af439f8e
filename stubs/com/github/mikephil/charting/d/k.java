// Stand-in: MPAndroidChart's x-axis position enum under its shrunk name.
package com.github.mikephil.charting.d;

public enum k {
    BOTTOM
}
