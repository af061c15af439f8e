// Stand-in: MPAndroidChart's chart component base (axes and legend) under a short name; keeps whether it is enabled.
package com.github.mikephil.charting.d;

public class b {
    private volatile boolean enabled = true;

    /** setEnabled */
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
