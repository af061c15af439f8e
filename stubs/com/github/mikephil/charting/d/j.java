// Stand-in: MPAndroidChart's x axis under its shrunk name; keeps label text size (dp).
package com.github.mikephil.charting.d;

public class j extends i {
    private volatile float textSize = 10f;

    /** setTextSize, in dp */
    public void a(float textSize) {
        this.textSize = textSize;
    }

    /** setPosition */
    public void a(k position) {
    }

    public float getTextSize() {
        return textSize;
    }

}
