package analytics;

import android.os.Bundle;

import java.util.Locale;

import l7.f_2;

import m7.b_2;

/**
 * Receives analytics connector events and forwards them to the receiver
 * registered for the event's origin.
 */
class ConnectorEventListener implements h7.a_2.b_2 {
    private b_2 defaultListener;
    private b_2 clxListener;

    /**
     * Unwraps the event name and params bundle from the payload and dispatches the event.
     */
    @Override
    public void a(int i, Bundle payload) {
        // Logs every message, including ones dropped below.
        f_2.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, payload));
        // Events with no payload or no "name" are ignored.
        if (payload == null) {
            return;
        }
        String eventName = payload.getString("name");
        if (eventName == null) {
            return;
        }
        Bundle params = payload.getBundle("params");
        if (params == null) {
            // A missing params bundle becomes empty, so the origin lookup still works.
            params = new Bundle();
        }
        dispatchEvent(eventName, params);
    }

    private void dispatchEvent(String name, Bundle params) {
        // Only origin "clx" goes to the clx listener; any other or missing "_o" goes to the
        // default listener.
        if ("clx".equals(params.getString("_o"))) {
            forwardTo(clxListener, name, params);
        } else {
            forwardTo(defaultListener, name, params);
        }
    }

    private static void forwardTo(b_2 listener, String name, Bundle payload) {
        // Events that arrive before the setters run are dropped without error.
        if (listener == null) {
            return;
        }
        listener.b(name, payload);
    }

    public void setDefaultListener(b_2 listener) {
        this.defaultListener = listener;
    }

    public void setClxListener(b_2 listener) {
        this.clxListener = listener;
    }
}
