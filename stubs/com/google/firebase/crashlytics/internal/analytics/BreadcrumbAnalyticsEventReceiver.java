// Stands in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver: each event becomes a "$A$:" JSON breadcrumb.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public class BreadcrumbAnalyticsEventReceiver implements AnalyticsEventReceiver, BreadcrumbSource {
    private volatile BreadcrumbHandler handler;

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String name, Bundle params) {
        BreadcrumbHandler current = handler;
        if (current == null) {
            return;
        }
        try {
            JSONObject parameters = new JSONObject();
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            current.handleBreadcrumb("$A$:" + new JSONObject().put("name", name).put("parameters", parameters));
        } catch (JSONException e) {
            Logger.getLogger().w("Unable to serialize Firebase Analytics event to breadcrumb.");
        }
    }
}
