// Stands in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger: logs events under origin "clx".
package m7;

import android.os.Bundle;

public class e_2 implements a_2 {
    private final h7.a_2 connector;

    public e_2(h7.a_2 connector) {
        this.connector = connector;
    }

    @Override
    public void a(String name, Bundle params) {
        connector.a("clx", name, params);
    }
}
