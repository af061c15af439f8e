// Stand-in: MPAndroidChart ViewPortHandler (own plain code); a plain holder of the chart's drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    /** The area the chart's entries are drawn in, in pixels; set by the chart on each draw. */
    public final RectF content = new RectF();
}
