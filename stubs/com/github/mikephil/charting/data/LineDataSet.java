// Stand-in: MPAndroidChart LineDataSet (own plain code); keeps its entries and drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private volatile int color = Color.GRAY;
    /**
     * The default is 1 dp in this stub, while MPAndroidChart's LineDataSet defaults to 2.5 dp.
     */
    private volatile float lineWidth = 1f;
    private volatile boolean drawCircles = true;
    private volatile boolean drawFilled;
    private volatile boolean drawValues = true;
    private volatile int fillAlpha = 85;
    private volatile int fillColor = Color.GRAY;

    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped here, whereas MPAndroidChart keeps it as the data set's label for
        // the legend.
        this.entries = entries;
    }

    /** Of the line. */
    public void setColor(int color) {
        this.color = color;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Ignored; the stand-in draws straight segments. */
    public void setDrawCubic(boolean cubic) {
    }

    /** A dot on each entry. */
    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** The area under the line. */
    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** 0-255. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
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
