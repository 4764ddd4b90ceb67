// Stands in for io.realm.RealmSchema (Realm Java): class schemas of the in-memory store, by class name.
package io.realm;

import java.lang.reflect.Field;

public class RealmSchema {

    /** Null when no such class is stored. */
    public RealmObjectSchema get(String className) {
        // Only classes stored since init are found, while Realm's schema holds every model class.
        Class<?> type = Realm.tableClass(className);
        if (type == null) {
            return null;
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        for (Field field : Realm.fields(type)) {
            schema.fields.put(field.getName(), field.getType());
        }
        return schema;
    }
}
