// Stand-in: Facebook app events (AppEventsLogger) under its shrunk name; activate/deactivate do nothing.
package com.facebook.a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** activateApp */
    public static void a(Context context) {
    }

    /** deactivateApp */
    public static void b(Context context) {
    }
}
