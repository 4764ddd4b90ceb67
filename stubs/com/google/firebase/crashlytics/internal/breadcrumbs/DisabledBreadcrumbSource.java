// Stands in for Firebase Crashlytics' DisabledBreadcrumbSource: takes no handler while Analytics is absent.
package com.google.firebase.crashlytics.internal.breadcrumbs;

import com.google.firebase.crashlytics.internal.Logger;

public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        Logger.getLogger().d("Could not register handler for breadcrumb events.");
    }
}
