// Stand-in: the ads request (AdRequest) under a short name; keeps its test devices and keywords.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
    public final List<String> testDevices;
    public final List<String> keywords;

    c(List<String> testDevices, List<String> keywords) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
        this.keywords = Collections.unmodifiableList(new ArrayList<>(keywords));
    }
}
