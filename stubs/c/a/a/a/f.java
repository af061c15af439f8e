// Stand-in: Fabric under its shrunk name; with(context, kits) does nothing.
package c.a.a.a;

import android.content.Context;

public final class f {
    private f() {
    }

    /** Fabric.with: no-op. */
    public static void a(Context context, i... kits) {
    }
}
