// Stands in for Firebase Crashlytics' AnalyticsEventReceiver.
package m7;

import android.os.Bundle;

public interface b_2 {
    void b(String name, Bundle params);
}
