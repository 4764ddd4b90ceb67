package app.storage;

import android.content.Context;

import app.config.ParentalControlPrefs;

import database.Storage;

/**
 * Hands the filter settings to the server; shares the local state and Storage with SyncManager.
 */
public class UploadManager {

    protected final Context context;

    protected final ParentalControlPrefs prefs;

    protected final Storage storage;

    public UploadManager(Context context, ParentalControlPrefs prefs, Storage storage) {
        this.context = context;
        this.prefs = prefs;
        this.storage = storage;
    }
}
