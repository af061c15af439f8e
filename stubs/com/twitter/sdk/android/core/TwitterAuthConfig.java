// Stand-in: Twitter's TwitterAuthConfig; takes the consumer key and secret and keeps nothing.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
