package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m7.f_2;

import n7.b_2;
import n7.c_2;

/**
 * Defers listener registration and event logging until the analytics
 * connector becomes available, then routes them to it.
 */
public class AnalyticsHandler {

    private final g8.a_2<h7.a_2> connectorProvider;
    /**
     * Volatile because logEvent reads these fields without the lock, and they are swapped once the
     * connector arrives.
     */
    private volatile b_2 listenerRegistrar;
    private final List<n7.a_2> pendingListeners;
    private volatile m7.a_2 eventLogger;

    public AnalyticsHandler(g8.a_2<h7.a_2> connectorProvider) {
        this(connectorProvider, new c_2(), new f_2());
    }

    private void registerListener(n7.a_2 listener) {
        // This lock is shared with the swap in onConnectorAvailable, so each listener is either
        // queued before the replay or handed to the new receiver.
        synchronized (this) {
            // While the registrar is still the initial c_2 instance, the listener is also kept so
            // it can be replayed later.
            if (listenerRegistrar instanceof c_2) {
                pendingListeners.add(listener);
            }
            listenerRegistrar.a(listener);
        }
    }

    private void onConnectorAvailable(g8.b_2<h7.a_2> connectorReference) {
        l7.f_2.f().b("AnalyticsConnector now available.");
        h7.a_2 connector = connectorReference.get();
        m7.e_2 firebase = new m7.e_2(connector);
        ConnectorEventListener listener = new ConnectorEventListener();

        // If both origins fail, nothing is swapped and the initial logger and registrar stay in
        // place.
        if (registerCrashlyticsListener(connector, listener) != null) {
            l7.f_2.f().b("Registered Firebase Analytics listener.");
            m7.d_2 receiver = new m7.d_2();
            m7.c_2 crashlyticsOriginEventReceiver =
                    new m7.c_2(firebase, 500, TimeUnit.MILLISECONDS);
            synchronized (this) {
                // Pending listeners are replayed before the receiver is published, so none
                // registered earlier are lost.
                for (n7.a_2 subscriber : pendingListeners) {
                    receiver.a(subscriber);
                }
                listener.setDefaultListener(receiver);
                listener.setClxListener(crashlyticsOriginEventReceiver);
                // From here on the registrar is no longer a c_2, so registerListener stops
                // queueing.
                listenerRegistrar = receiver;
                eventLogger = crashlyticsOriginEventReceiver;
            }
        } else {
            l7.f_2.f().k(
                    "Could not register Firebase Analytics listener; a listener is already registered."
            );
        }
    }

    // Tries the "clx" origin first and falls back to "crash"
    private static h7.a_2.a_3 registerCrashlyticsListener(
            h7.a_2 connector, ConnectorEventListener listener) {
        h7.a_2.a_3 registration = connector.b("clx", listener);

        if (registration == null) {
            l7.f_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration = connector.b("crash", listener);
            if (registration != null) {
                l7.f_2.f().k(
                        "A new version of the Google Analytics for Firebase SDK is now available. For"
                                + " improved performance and compatibility with Crashlytics, please update"
                                + " to the latest version."
                );
            }
        }
        // This is null only when both the "clx" and "crash" origins refused registration.
        return registration;
    }

    public AnalyticsHandler(
            g8.a_2<h7.a_2> p,
            b_2 l,
            m7.a_2 f) {
        this.connectorProvider = p;
        this.listenerRegistrar = l;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = f;
        // This comes last because the callback reads the fields assigned above.
        registerConnectorListener();
    }

    private void registerConnectorListener() {
        connectorProvider.a(connectorReference -> onConnectorAvailable(connectorReference));
    }

	private void logEvent(String e, Bundle b) {
		eventLogger.a(e, b);
    }

    public m7.a_2 getEventLogger() {
        // The lambda reads eventLogger on each call, so a logger handed out early still reaches
        // the swapped-in one.
        return (e, b) -> logEvent(e, b);
    }

    public b_2 getListener() {
        // Like getEventLogger, this resolves the current registrar at call time rather than
        // capturing it.
        return l -> registerListener(l);
    }
}
