// Stand-in: MPAndroidChart BarDataSet (own plain code); keeps its entries and drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private volatile int valueTextColor = Color.BLACK;
    private volatile float valueTextSize = 9f;
    /**
     * This stub starts with no colors, while MPAndroidChart's data sets start with one default
     * color.
     */
    private volatile List<Integer> colors = new ArrayList<>();
    private volatile ValueFormatter valueFormatter;
    private volatile boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The label is dropped here, whereas MPAndroidChart keeps it as the data set's label for
        // the legend.
        this.entries = entries;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** One per bar, repeating. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }
}
