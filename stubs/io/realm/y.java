// Stand-in: Realm's RealmConfiguration (own plain code; name chosen here, the code never names it): the file the store lives in.
package io.realm;

import java.io.File;

public final class y {
    public final File file;

    y(File file) { this.file = file; }
}
