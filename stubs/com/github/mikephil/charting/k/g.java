// Stand-in: MPAndroidChart's view-port handler under its shrunk name; a plain holder of the chart's drawing area.
package com.github.mikephil.charting.k;

import android.graphics.RectF;

public class g {
    /** The area the chart's entries are drawn in, in pixels; set by the chart on each draw. */
    public final RectF content = new RectF();
}
