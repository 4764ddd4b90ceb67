// Stands in for Firebase's AnalyticsConnector, with its handle and listener.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);

    void logEvent(String origin, String name, Bundle params);

    interface AnalyticsConnectorHandle {
    }

    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
