/*
 * Receives connector messages, pulls out an event name and params bundle, and sends each event to
 * one of two receivers that AnalyticsHandler sets, chosen by the "_o" param.
 */
package analytics;

import android.os.Bundle;

import java.util.Locale;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

/**
 * Receives analytics connector events and forwards them to the receiver
 * registered for the event's origin.
 */
class ConnectorEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
    private AnalyticsEventReceiver defaultListener;
    private AnalyticsEventReceiver clxListener;

    /**
     * Unwraps the event name and params bundle from the payload and dispatches the event.
     */
    @Override
    public void onMessageTriggered(int id, Bundle payload) {
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, payload));
        // Messages with no payload or no "name" string are dropped.
        if (payload == null) {
            return;
        }
        String eventName = payload.getString("name");
        if (eventName == null) {
            return;
        }
        Bundle params = payload.getBundle("params");
        // A missing params bundle becomes empty, so dispatch sees no "_o" and treats the event as
        // non-clx.
        if (params == null) {
            params = new Bundle();
        }
        dispatchEvent(eventName, params);
    }

    private void dispatchEvent(String name, Bundle params) {
        // Example: params {_o: "clx"} go to clxListener, while {_o: "app"} or no _o go to
        // defaultListener.
        if ("clx".equals(params.getString("_o"))) {
            forwardTo(clxListener, name, params);
        } else {
            forwardTo(defaultListener, name, params);
        }
    }

    private static void forwardTo(AnalyticsEventReceiver listener, String name, Bundle payload) {
        // A receiver stays null until its setter runs, and events for it are dropped until then.
        if (listener == null) {
            return;
        }
        listener.onEvent(name, payload);
    }

    public void setDefaultListener(AnalyticsEventReceiver listener) {
        this.defaultListener = listener;
    }

    public void setClxListener(AnalyticsEventReceiver listener) {
        this.clxListener = listener;
    }
}
