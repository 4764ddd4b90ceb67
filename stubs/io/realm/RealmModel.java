// Stands in for io.realm.RealmModel (Realm Java; its native library cannot run on the JVM).
package io.realm;

public interface RealmModel {
}
