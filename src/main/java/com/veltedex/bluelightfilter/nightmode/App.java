/*
 * Application class that initialises Realm, builds the single injector when the process starts,
 * and keeps a static reference to the most recently resumed activity. AppModule serves as both the
 * dependencies and the module of the injector, and getAppComponent returns that same object.
 * Screens reach the injector through App.from(context), which casts the application context to
 * this class.
 */
package com.veltedex.bluelightfilter.nightmode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.injection.AppDependencies;
import app.injection.Injector;
import app.injection.InjectorImpl;
import app.module.AppModule;
import io.realm.Realm;

/**
 * The Application: builds the one injector from the app's dependencies and tracks the resumed screen.
 */
public class App extends Application {

    private AppModule appModule;

    private Injector injector;

    /**
     * Static, so it lasts as long as the process; it is cleared only when that same activity is
     * destroyed, so after a pause it still points at the paused screen.
     */
    private static Activity currentActivity;

    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialised before any Realm instance is opened; doing it first in
        // onCreate covers everything the process starts later.
        Realm.init(this);
        appModule = new AppModule(this);
        injector = InjectorImpl.builder().appDependencies(appModule).appModule(appModule).build();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the field, so when one screen opens over another the
                // newer one is held.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The check keeps a newer screen's reference when an older one behind it is
                // destroyed later.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public AppDependencies getAppComponent() {
        return appModule;
    }

    public Injector getInjector() {
        return injector;
    }
}
