// Stands in for io.realm.Realm (Realm Java; its native library cannot run on the JVM): the store is kept in memory.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmModel>> TABLES = new LinkedHashMap<>();
    private static File directory;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The store lives with the app's files; another files directory (a fresh install) starts empty. */
    public static void init(Context context) {
        synchronized (LOCK) {
            File files = context.getFilesDir();
            if (!files.equals(directory)) {
                directory = files;
                TABLES.clear();
            }
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Runs at once, one transaction at a time. */
    public void executeTransaction(Transaction transaction) {
        // Nothing is rolled back here: changes made before an exception stay, while Realm cancels
        // the transaction and rethrows.
        synchronized (LOCK) {
            transaction.execute(this);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** A stored row with the same primary key (or the row itself) is updated in place. */
    public void insertOrUpdate(RealmModel object) {
        // No open transaction is needed here, while Realm throws IllegalStateException when this
        // is called outside one.
        synchronized (LOCK) {
            upsert(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (LOCK) {
            for (RealmModel object : objects) {
                upsert(object);
            }
        }
    }

    /** A detached deep copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is copied here, while Realm throws IllegalArgumentException for an unmanaged
        // or invalid object.
        synchronized (LOCK) {
            return (E) copyValue(object, false);
        }
    }

    /**
     * Does nothing, so this instance stays usable, while a closed Realm throws on further use.
     */
    public void close() {
    }

    static List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> table = TABLES.get(clazz);
        return table != null ? table : new ArrayList<>();
    }

    static Class<?> tableClass(String className) {
        synchronized (LOCK) {
            for (Class<?> clazz : TABLES.keySet()) {
                if (clazz.getSimpleName().equals(className)) {
                    return clazz;
                }
            }
            return null;
        }
    }

    static void remove(RealmModel object) {
        synchronized (LOCK) {
            List<RealmModel> table = TABLES.get(object.getClass());
            if (table != null) {
                table.removeIf(row -> row == object);
            }
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel upsert(RealmModel object) {
        List<RealmModel> table = TABLES.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        RealmModel stored = null;
        for (RealmModel row : table) {
            if (row == object || (key != null && Objects.equals(read(key, row), read(key, object)))) {
                stored = row;
                break;
            }
        }
        if (stored == null) {
            stored = newInstance(object.getClass());
            table.add(stored);
        }
        copyFields(object, stored, true);
        return stored;
    }

    private static void copyFields(Object from, Object to, boolean managed) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, copyValue(field.get(from), managed));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyValue(Object value, boolean managed) {
        if (value instanceof RealmModel) {
            if (managed) {
                return upsert((RealmModel) value);
            }
            RealmModel copy = newInstance(((RealmModel) value).getClass());
            copyFields(value, copy, false);
            return copy;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copyValue(element, managed));
            }
            return list;
        }
        return value;
    }

    private static RealmModel newInstance(Class<? extends RealmModel> clazz) {
        try {
            Constructor<? extends RealmModel> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No public no-arg constructor: " + clazz.getName(), e);
        }
    }
}
