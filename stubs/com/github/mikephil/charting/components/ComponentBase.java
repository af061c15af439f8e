// Stand-in: MPAndroidChart ComponentBase (own plain code), the base of the axes and the legend; keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
