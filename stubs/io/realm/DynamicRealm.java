// Stands in for io.realm.DynamicRealm (Realm Java): the in-memory store addressed by class names.
package io.realm;

public class DynamicRealm {

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    public RealmQuery<RealmModel> where(String className) {
        return new RealmQuery<>(Realm.tableClass(className));
    }
}
