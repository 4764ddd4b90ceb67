/*
 * Builds the app's one SyncManager, from preferences and storage created on the application
 * context, and one UploadManager. Every caller then receives these same two instances.
 */
package app.module;

import android.content.Context;

import app.config.ParentalControlPrefs;
import app.injection.AppDependencies;
import app.storage.SyncManager;
import app.storage.UploadManager;

import database.Storage;

/**
 * Holds the app-wide singletons handed to every presenter.
 */
public class AppModule implements AppDependencies {

    private final SyncManager syncManager;

    private final UploadManager uploadManager;

    public AppModule(Context context) {
        // The application context keeps these long-lived objects from holding on to the activity
        // or service that built the module.
        Context app = context.getApplicationContext();
        ParentalControlPrefs prefs = new ParentalControlPrefs(app);
        Storage storage = new Storage(app);
        syncManager = new SyncManager(app, prefs, storage);
        uploadManager = new UploadManager();
    }

    @Override
    public SyncManager repository() {
        return syncManager;
    }

    @Override
    public UploadManager filterController() {
        return uploadManager;
    }
}
