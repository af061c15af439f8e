// Stand-in: the ads request builder (AdRequest.Builder) under its shrunk name; builds a c.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final List<String> testDevices = new ArrayList<>();
    private final List<String> keywords = new ArrayList<>();

    /** addTestDevice */
    public f_2 b(String device) {
        testDevices.add(device);
        return this;
    }

    /** addKeyword */
    public f_2 a(String keyword) {
        keywords.add(keyword);
        return this;
    }

    /** build */
    public c a() {
        return new c(testDevices, keywords);
    }
}
