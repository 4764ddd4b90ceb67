// Stands in for io.realm.Sort (Realm Java; its native library cannot run on the JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
