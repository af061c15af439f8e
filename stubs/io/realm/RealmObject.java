// Stand-in: Realm's RealmObject (own plain code), the base class of stored objects; Serializable so the store can be written to its file.
package io.realm;

import java.io.Serializable;

public class RealmObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
