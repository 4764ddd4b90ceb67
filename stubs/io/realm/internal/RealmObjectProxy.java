// Stands in for io.realm.internal.RealmObjectProxy (Realm Java); no managed proxies exist in the in-memory store.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
