// Stand-in: MPAndroidChart YAxisValueFormatter (own plain code); an interface for the y axis label text.
package com.github.mikephil.charting.formatter;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, com.github.mikephil.charting.d.l yAxis);
}
