// Stands in for Firebase's AnalyticsConnector (com.google.firebase.analytics.connector), with its Handle and Listener.
package h7;

import android.os.Bundle;

public interface a_2 {
    a_3 b(String origin, b_2 listener);

    void a(String origin, String name, Bundle params);

    interface a_3 {
    }

    interface b_2 {
        void a(int id, Bundle extras);
    }
}
