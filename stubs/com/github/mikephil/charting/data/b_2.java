// Stand-in: MPAndroidChart's bar data set under its shrunk name; keeps its entries and drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements com.github.mikephil.charting.g.b.a_2 {
    private final List<BarEntry> entries;
    private volatile int valueTextColor = Color.BLACK;
    private volatile float valueTextSize = 9f;
    private volatile List<Integer> colors = new ArrayList<>();
    private volatile ValueFormatter valueFormatter;
    private volatile boolean drawValues = true;

    public b_2(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    /** setValueTextColor */
    public void c(int color) {
        valueTextColor = color;
    }

    /** setValueTextSize, in dp */
    public void a(float size) {
        valueTextSize = size;
    }

    /** setColors: one per bar, repeating */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    /** setValueFormatter */
    public void a(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setDrawValues */
    public void a(boolean drawValues) {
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
