/*
 * Checks how AnalyticsHandler waits for a deferred AnalyticsConnector. A breadcrumb handler
 * registered early still gets messages once the connector arrives. The handler tries the clx
 * origin and then crash for its listener, and logs later events under clx.
 */
package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHandlerTest {

    /** A connector that, like Analytics, refuses the "clx" origin on old versions and echoes logged events to its listener. */
    private static class Connector implements AnalyticsConnector {
        final List<String> origins = new ArrayList<>();
        final List<String> logged = new ArrayList<>();
        /**
         * Only the listener from the accepted registration is kept; send throws a
         * NullPointerException if none was accepted.
         */
        AnalyticsConnector.AnalyticsConnectorListener listener;

        @Override
        public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
            origins.add(origin);
            // Refusing clx makes the handler fall back to a second origin, which the first
            // assertion checks.
            if (origin.equals("clx")) {
                return null;
            }
            this.listener = listener;
            return new AnalyticsConnector.AnalyticsConnectorHandle() { };
        }

        @Override
        public void logEvent(String origin, String name, Bundle params) {
            logged.add(origin + ":" + name);
            // Tags the params with the origin and echoes the event to the listener, so a logged
            // event also shows up as an incoming message.
            params.putString("_o", origin);
            send(name, params);
        }

        void send(String name, Bundle params) {
            Bundle payload = new Bundle();
            payload.putString("name", name);
            payload.putBundle("params", params);
            listener.onMessageTriggered(1, payload);
        }
    }

    @Test
    public void queuedBreadcrumbHandlersAndEventsReachTheConnectorOnceItArrives() {
        Connector connector = new Connector();
        List<Deferred.DeferredHandler<AnalyticsConnector>> waiting = new ArrayList<>();
        // Collecting the handlers lets the test choose when the connector becomes available.
        AnalyticsHandler handler = new AnalyticsHandler(waiting::add);
        List<String> breadcrumbs = new ArrayList<>();
        handler.getBreadcrumbSource().registerBreadcrumbHandler(breadcrumbs::add);
        // Logged before any connector exists; the assertions show it is never passed on.
        handler.getEventLogger().logEvent("dropped", new Bundle());

        waiting.get(0).handle(() -> connector);
        connector.send("screen_view", new Bundle());
        handler.getEventLogger().logEvent("_ae", new Bundle());

        assertEquals(List.of("clx", "crash"), connector.origins);
        assertEquals(List.of("clx:_ae"), connector.logged);
        // Two messages reach the listener, screen_view and the echo of _ae, yet only one becomes a
        // breadcrumb.
        assertEquals(1, breadcrumbs.size());
    }
}
