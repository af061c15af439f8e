// Stand-in: MPAndroidChart YAxisValueFormatter (own plain code); an interface for the y axis label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
