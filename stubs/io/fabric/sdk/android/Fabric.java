// Stand-in: Fabric's Fabric (own plain code); with(context, kits) does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /** Fabric.with: no-op. */
    public static void with(Context context, Kit... kits) {
    }
}
