// Stand-in: MPAndroidChart's x axis under its shrunk name; keeps label text size (dp) and position.
package com.github.mikephil.charting.d;

public class j extends i {
    private volatile float textSize = 10f;
    private volatile k position = k.BOTTOM;

    /** setTextSize, in dp */
    public void a(float textSize) {
        this.textSize = textSize;
    }

    /** setPosition */
    public void a(k position) {
        this.position = position;
    }

    public float getTextSize() {
        return textSize;
    }

}
