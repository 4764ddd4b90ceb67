package app.storage;

/**
 * The filter controller the injector hands to the settings presenters, which keep it and call
 * nothing on it; SyncManager uploads the settings.
 */
public class UploadManager {
}
