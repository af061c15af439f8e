// Stand-in: MPAndroidChart's legend under a short name; only enabled/disabled (via d.b), never drawn.
package com.github.mikephil.charting.d;

public class g extends b {
}
