// Stands in for Firebase Crashlytics' BlockingAnalyticsEventLogger: logs, then waits until Analytics echoes "_ae" or the timeout passes.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.internal.Logger;

public class BlockingAnalyticsEventLogger implements AnalyticsEventReceiver, AnalyticsEventLogger {
    private final CrashlyticsOriginAnalyticsEventLogger logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object latchLock = new Object();
    private volatile CountDownLatch eventLatch;

    public BlockingAnalyticsEventLogger(CrashlyticsOriginAnalyticsEventLogger logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (latchLock) {
            eventLatch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                if (!eventLatch.await(timeout, timeUnit)) {
                    Logger.getLogger().w("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Logger.getLogger().w("Interrupted while awaiting app exception callback from Analytics listener.");
            }
            eventLatch = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        CountDownLatch latch = eventLatch;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
