// Stand-in: MPAndroidChart's line data set under its shrunk name; keeps its entries and drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class k {
    private final List<Entry> entries;
    private volatile int color = Color.GRAY;
    private volatile float lineWidth = 1f;
    private volatile boolean drawCircles = true;
    private volatile boolean drawFilled;
    private volatile boolean drawValues = true;
    private volatile int fillAlpha = 85;
    private volatile int fillColor = Color.GRAY;

    public k(List<Entry> entries, String label) {
        this.entries = entries;
    }

    /** setColor (the line) */
    public void b(int color) {
        this.color = color;
    }

    /** setLineWidth, in dp */
    public void b(float width) {
        lineWidth = width;
    }

    /** setDrawCubic (ignored; the stand-in draws straight segments) */
    public void c(boolean cubic) {
    }

    /** setDrawCircles (a dot on each entry) */
    public void b(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** setDrawFilled (the area under the line) */
    public void d(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /** setDrawValues */
    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** setFillAlpha, 0-255 */
    public void j(int alpha) {
        fillAlpha = alpha;
    }

    /** setFillColor */
    public void i(int color) {
        fillColor = color;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getFillColor() {
        return fillColor;
    }
}
