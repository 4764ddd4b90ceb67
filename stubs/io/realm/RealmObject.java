// Stands in for io.realm.RealmObject (Realm Java; its native library cannot run on the JVM).
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object from its table. */
    public final void deleteFromRealm() {
        // No transaction or managed-object check here, unlike Realm.
        Realm.remove(this);
    }
}
