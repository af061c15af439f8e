// Stand-in: Google Mobile Ads AdRequest (own plain code); keeps its test devices and keywords, built by its nested Builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    public final List<String> testDevices;
    public final List<String> keywords;

    AdRequest(List<String> testDevices, List<String> keywords) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
        this.keywords = Collections.unmodifiableList(new ArrayList<>(keywords));
    }

    /** AdRequest.Builder: collects test devices and keywords; build() makes the AdRequest. */
    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final List<String> keywords = new ArrayList<>();

        public Builder addTestDevice(String device) {
            testDevices.add(device);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices, keywords);
        }
    }
}
