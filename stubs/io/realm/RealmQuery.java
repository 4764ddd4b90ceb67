// Stands in for io.realm.RealmQuery (Realm Java): conditions, sort and limit over one in-memory table.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<?> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;
    private long limit = -1;

    RealmQuery(Class<?> clazz) {
        this.clazz = clazz;
    }
    /**
     * A field of another type simply fails to match here, while Realm rejects the query for a type
     * mismatch.
     */
    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, v -> value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value);
    }
    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, v -> Objects.equals(v, value));
    }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return where(field, v -> v instanceof Number && ((Number) v).longValue() <= value);
    }
    public RealmQuery<E> isNotNull(String field) {
        return where(field, Objects::nonNull);
    }
    public RealmQuery<E> isEmpty(String field) {
        return where(field, v -> (v instanceof String && ((String) v).isEmpty()) || (v instanceof List && ((List<?>) v).isEmpty()));
    }

    /** Negates the next condition. */
    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }
    public RealmQuery<E> sort(String field, Sort order) {
        field(field);
        sortField = field;
        sortOrder = order;
        return this;
    }
    public RealmQuery<E> limit(long count) {
        limit = count;
        return this;
    }
    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    /** The stored object itself, or null. */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }
    public long count() {
        return run().size();
    }

    private RealmQuery<E> where(String name, Predicate<Object> test) {
        Field field = field(name);
        boolean negate = negateNext;
        negateNext = false;
        conditions.add(row -> test.test(Realm.read(field, row)) != negate);
        return this;
    }

    /**
     * Only plain field names are found, so Realm's dotted link paths such as a.b throw
     * IllegalArgumentException here.
     */
    private Field field(String name) {
        if (clazz != null) {
            for (Field field : Realm.fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmModel row : Realm.rows(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    rows.add((E) row);
                }
            }
        }
        if (sortField != null) {
            Field field = field(sortField);
            Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) Realm.read(field, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        if (limit >= 0 && rows.size() > limit) {
            rows = new ArrayList<>(rows.subList(0, (int) limit));
        }
        return rows;
    }
}
