// Stand-in: MPAndroidChart's value formatter interface under its shrunk name (the text drawn for an entry's value).
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.data.Entry;

public interface f {
    String a(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.k.g viewPortHandler);
}
