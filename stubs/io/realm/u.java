// Stand-in: Realm's RealmConfiguration.Builder (own plain code): a() builds a configuration naming default.realm in the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class u {
    private final Context context;

    public u(Context context) { this.context = context; }

    public y a() { return new y(new File(context.getFilesDir(), "default.realm")); } // build
}
