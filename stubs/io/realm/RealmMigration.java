// Stands in for io.realm.RealmMigration (Realm Java; its native library cannot run on the JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
