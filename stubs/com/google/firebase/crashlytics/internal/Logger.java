// Stands in for Firebase Crashlytics' Logger (tag "FirebaseCrashlytics").
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Always logs, while Crashlytics' Logger checks its level first.
     */
    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void v(String text) {
        Log.v("FirebaseCrashlytics", text);
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}
