// Stand-in: MPAndroidChart IBarDataSet (own plain code), the bar data set interface; what the bar chart reads to draw.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    List<Integer> getColors();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();

    /** Null means the value's plain number. */
    ValueFormatter getValueFormatter();

    boolean isDrawValues();
}
