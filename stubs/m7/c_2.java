// Stands in for Firebase Crashlytics' BlockingAnalyticsEventLogger: logs, then waits until Analytics echoes "_ae" or the timeout passes.
package m7;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import l7.f_2;

public class c_2 implements b_2, a_2 {
    private final e_2 logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object latchLock = new Object();
    private volatile CountDownLatch eventLatch;

    public c_2(e_2 logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void a(String name, Bundle params) {
        synchronized (latchLock) {
            eventLatch = new CountDownLatch(1);
            logger.a(name, params);
            try {
                if (!eventLatch.await(timeout, timeUnit)) {
                    f_2.f().k("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                f_2.f().k("Interrupted while awaiting app exception callback from Analytics listener.");
            }
            eventLatch = null;
        }
    }

    @Override
    public void b(String name, Bundle params) {
        CountDownLatch latch = eventLatch;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
