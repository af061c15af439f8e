// Stand-in: MPAndroidChart's bar data set interface under its shrunk name; what the bar chart reads to draw.
package com.github.mikephil.charting.g.b;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface a_2 {
    List<BarEntry> getEntries();

    List<Integer> getColors();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();

    /** Null means the value's plain number. */
    ValueFormatter getValueFormatter();

    boolean isDrawValues();
}
