// Stands in for io.realm.DynamicRealm (Realm Java): the in-memory store addressed by class names.
package io.realm;

public class DynamicRealm {

    /** getSchema() */
    public RealmSchema z() {
        return new RealmSchema();
    }

    /** where(className) */
    public RealmQuery<RealmModel> g0(String className) {
        return new RealmQuery<>(Realm.tableClass(className));
    }
}
