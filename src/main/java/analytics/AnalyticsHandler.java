/*
 * Hands out an event logger and a breadcrumb source that work before the analytics connector
 * exists and switch to it once it arrives. Until then, breadcrumb handlers are queued, and events
 * go to the logger given at construction. When the deferred connector resolves,
 * onConnectorAvailable registers a ConnectorEventListener, replays the queued handlers into a new
 * receiver and swaps both volatile fields under the instance lock. The getters return lambdas that
 * read the fields on each call, so callers never have to fetch them again after the swap.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Defers listener registration and event logging until the analytics
 * connector becomes available, then routes them to it.
 */
public class AnalyticsHandler {

    private final Deferred<AnalyticsConnector> connectorProvider;
    /**
     * Replaced by the BreadcrumbAnalyticsEventReceiver once the connector listener is registered;
     * volatile so other threads see the replacement.
     */
    private volatile BreadcrumbSource listenerRegistrar;
    /**
     * Read and written only under the instance lock, and replayed into the new receiver during the
     * swap.
     */
    private final List<BreadcrumbHandler> pendingListeners;
    private volatile AnalyticsEventLogger eventLogger;

    public AnalyticsHandler(Deferred<AnalyticsConnector> connectorProvider) {
        this(connectorProvider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    private void registerListener(BreadcrumbHandler listener) {
        // Uses the same lock as the swap in onConnectorAvailable, so a handler that arrives at the
        // same time is either queued before the replay or registered directly on the new receiver,
        // never lost between the two.
        synchronized (this) {
            // While the registrar is still the initial DisabledBreadcrumbSource, the listener is also kept so
            // it can be replayed later.
            if (listenerRegistrar instanceof DisabledBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            listenerRegistrar.registerBreadcrumbHandler(listener);
        }
    }

    private void onConnectorAvailable(Provider<AnalyticsConnector> connectorReference) {
        Logger.getLogger().d("AnalyticsConnector now available.");
        AnalyticsConnector connector = connectorReference.get();
        CrashlyticsOriginAnalyticsEventLogger crashlyticsOriginLogger = new CrashlyticsOriginAnalyticsEventLogger(connector);
        ConnectorEventListener listener = new ConnectorEventListener();

        // The listener is registered before its receivers are set, and ConnectorEventListener
        // drops events while a receiver is null, so events arriving in that gap are not delivered.
        if (registerCrashlyticsListener(connector, listener) != null) {
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver receiver = new BreadcrumbAnalyticsEventReceiver();
            // Built with a 500 millisecond limit around the Crashlytics-origin logger; it becomes
            // the target of the logger returned by getEventLogger.
            BlockingAnalyticsEventLogger blockingLogger =
                    new BlockingAnalyticsEventLogger(crashlyticsOriginLogger, 500, TimeUnit.MILLISECONDS);
            synchronized (this) {
                for (BreadcrumbHandler subscriber : pendingListeners) {
                    receiver.registerBreadcrumbHandler(subscriber);
                }
                listener.setDefaultListener(receiver);
                listener.setClxListener(blockingLogger);
                // From here on the registrar is no longer a DisabledBreadcrumbSource, so registerListener stops
                // queueing.
                listenerRegistrar = receiver;
                eventLogger = blockingLogger;
            }
        } else {
            // On failure both fields and the queue stay unchanged, so later handlers keep being
            // queued and events keep going to the initial logger.
            Logger.getLogger().w(
                    "Could not register Firebase Analytics listener; a listener is already registered."
            );
        }
    }

    // Tries the "clx" origin first and falls back to "crash"
    private static AnalyticsConnector.AnalyticsConnectorHandle registerCrashlyticsListener(
            AnalyticsConnector connector, ConnectorEventListener listener) {
        // A null handle means no listener was registered for that origin.
        AnalyticsConnector.AnalyticsConnectorHandle registration = connector.registerAnalyticsConnectorListener("clx", listener);

        if (registration == null) {
            Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration = connector.registerAnalyticsConnectorListener("crash", listener);
            if (registration != null) {
                Logger.getLogger().w(
                        "A new version of the Google Analytics for Firebase SDK is now available. For"
                                + " improved performance and compatibility with Crashlytics, please update"
                                + " to the latest version."
                );
            }
        }
        return registration;
    }

    public AnalyticsHandler(
            Deferred<AnalyticsConnector> connectorProvider,
            BreadcrumbSource listenerRegistrar,
            AnalyticsEventLogger eventLogger) {
        this.connectorProvider = connectorProvider;
        this.listenerRegistrar = listenerRegistrar;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Called last so every field is set even if the callback runs at once because the
        // connector is already available.
        registerConnectorListener();
    }

    private void registerConnectorListener() {
        connectorProvider.whenAvailable(connectorReference -> onConnectorAvailable(connectorReference));
    }

	private void logEvent(String name, Bundle params) {
		eventLogger.logEvent(name, params);
    }

    public AnalyticsEventLogger getEventLogger() {
        // The lambda reads eventLogger on every call, so a logger obtained early reaches the
        // blocking logger after the swap.
        return (name, params) -> logEvent(name, params);
    }

    public BreadcrumbSource getBreadcrumbSource() {
        // Each call goes through registerListener, so whether the handler is queued depends on the
        // state at call time.
        return handler -> registerListener(handler);
    }
}
