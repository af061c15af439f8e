// Stand-in: MPAndroidChart XAxis (own plain code); keeps label text size (dp).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private volatile float textSize = 10f;

    /** In dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setPosition(XAxisPosition position) {
    }

    public float getTextSize() {
        return textSize;
    }

    /** Where the labels go. */
    public enum XAxisPosition {
        BOTTOM
    }
}
