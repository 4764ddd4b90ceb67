// Stands in for Firebase Crashlytics' AnalyticsEventLogger.
package m7;

import android.os.Bundle;

public interface a_2 {
    void a(String name, Bundle params);
}
