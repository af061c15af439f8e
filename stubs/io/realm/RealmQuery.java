// Stand-in: Realm's RealmQuery (own plain code): findAll() gives a live view of the stored objects of one class.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> type;

    RealmQuery(Class<E> type) { this.type = type; }

    /** findAll: a view of the store; clear on it deletes from the store. */
    public List<E> findAll() {
        return new AbstractList<E>() {
            private List<E> cache;
            private int seen;

            private void drop(RealmObject o) { if (Realm.store.remove(o)) Realm.version++; } // RealmObject keeps Object.equals: identity

            private List<E> items() { // caller holds Realm.LOCK; rebuilt when the store has changed
                if (cache == null || seen != Realm.version) {
                    cache = new ArrayList<>();
                    for (RealmObject o : Realm.store) if (type.isInstance(o)) cache.add(type.cast(o));
                    seen = Realm.version;
                }
                return cache;
            }

            @Override public E get(int i) { synchronized (Realm.LOCK) { return items().get(i); } }
            @Override public int size() { synchronized (Realm.LOCK) { return items().size(); } }
            @Override public Object[] toArray() { synchronized (Realm.LOCK) { return items().toArray(); } }
            @Override public void clear() { synchronized (Realm.LOCK) { for (E o : new ArrayList<>(items())) drop(o); } }
        };
    }
}
