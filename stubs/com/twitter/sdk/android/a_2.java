// Stand-in: the Twitter kit under its shrunk name; takes its auth config and keeps nothing.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class a_2 extends c.a.a.a.i {
    public a_2(TwitterAuthConfig authConfig) {
    }
}
