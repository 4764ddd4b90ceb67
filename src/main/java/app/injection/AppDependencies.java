/*
 * Exposes the two app-wide objects presenters are built from: a SyncManager and an UploadManager.
 */
package app.injection;

import app.storage.SyncManager;
import app.storage.UploadManager;

/**
 * What the injector takes from the app: the one repository and the filter controller.
 */
public interface AppDependencies {

    SyncManager repository();

    UploadManager filterController();
}
