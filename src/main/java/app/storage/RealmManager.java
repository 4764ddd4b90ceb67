/*
 * Process-wide singleton created on the first getInstance call. The context argument is not used,
 * and compact does nothing.
 */
package app.storage;

import android.content.Context;

/**
 * Owner of the local database file. The store lives in memory (io.realm stand-in), so there is no
 * file to compact.
 */
public class RealmManager {
    private static RealmManager instance;

    private RealmManager() {
    }

    /**
     * synchronized so that two simultaneous first calls cannot create two instances.
     */
    public static synchronized RealmManager getInstance(Context context) {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    public void compact() {
    }
}
