// Stand-in: Realm (own plain code): one static store of live objects for the configured file, written with Java serialization on commit.
package io.realm;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    static final Object LOCK = new Object();
    static final List<RealmObject> store = new ArrayList<>(); // the live objects themselves
    static int version; // bumped on every add or delete, so query views refresh
    private static File loaded;

    /** setDefaultConfiguration: loads the configured file unless it is the one already in memory. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            File file = configuration.file;
            if (file.equals(loaded) && file.exists()) return;
            store.clear();
            version++;
            loaded = file;
            if (!file.exists()) return;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                for (Object o : (List<?>) in.readObject()) store.add((RealmObject) o);
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                e.printStackTrace(); // unreadable store: start empty
                store.clear();
            }
        }
    }

    /** getDefaultInstance: every instance shares the one store. */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (loaded == null) throw new IllegalStateException("Realm.setDefaultConfiguration(config) has not been called");
        }
        return new Realm();
    }

    public void beginTransaction() { } // changes made to stored objects are written by commit

    /** copyToRealm: stores that same object (once) and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (LOCK) {
            if (store.contains(object)) return object; // RealmObject keeps Object.equals: identity
            store.add(object);
            version++;
        }
        return object;
    }

    /** commitTransaction: writes the whole store to the configured file. */
    public void commitTransaction() {
        synchronized (LOCK) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(loaded))) {
                out.writeObject(new ArrayList<>(store));
            } catch (IOException e) {
                throw new IllegalStateException("could not write " + loaded, e);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) { return new RealmQuery<>(type); }

    @Override public void close() { } // nothing is held per instance
}
