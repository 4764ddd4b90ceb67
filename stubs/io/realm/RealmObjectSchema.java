// Stands in for io.realm.RealmObjectSchema (Realm Java): the field list of one class in the in-memory store.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    final Map<String, Class<?>> fields = new LinkedHashMap<>();

    /**
     * Only this map changes; stored rows never gain the field.
     */
    public RealmObjectSchema addField(String name, Class<?> type) {
        if (fields.containsKey(name)) {
            throw new IllegalStateException("Field already exists: " + name);
        }
        fields.put(name, type);
        return this;
    }
}
