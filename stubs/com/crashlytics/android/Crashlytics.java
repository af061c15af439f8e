// Stand-in: Crashlytics' Crashlytics kit (own plain code); plain.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
