// Stands in for io.realm.RealmResults (Realm Java): a snapshot of the rows a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        // A fixed copy, while Realm's results update live with later writes.
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Removes these rows from their tables. */
    public boolean deleteAllFromRealm() {
        boolean deleted = !rows.isEmpty();
        for (E row : rows) {
            Realm.remove((RealmModel) row);
        }
        rows.clear();
        return deleted;
    }
}
