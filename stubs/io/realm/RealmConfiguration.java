// Stand-in: Realm's RealmConfiguration (own plain code): the file the store lives in, made by its nested Builder.
package io.realm;

import android.content.Context;

import java.io.File;

public final class RealmConfiguration {
    public final File file;

    RealmConfiguration(File file) { this.file = file; }

    /** RealmConfiguration.Builder: build() makes a configuration naming default.realm in the app's files dir. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public RealmConfiguration build() { return new RealmConfiguration(new File(context.getFilesDir(), "default.realm")); }
    }
}
