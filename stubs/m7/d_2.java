// Stands in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver: each event becomes a "$A$:" JSON breadcrumb.
package m7;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import l7.f_2;

public class d_2 implements b_2, n7.b_2 {
    private volatile n7.a_2 handler;

    @Override
    public void a(n7.a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void b(String name, Bundle params) {
        n7.a_2 current = handler;
        if (current == null) {
            return;
        }
        try {
            JSONObject parameters = new JSONObject();
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            current.a("$A$:" + new JSONObject().put("name", name).put("parameters", parameters));
        } catch (JSONException e) {
            f_2.f().k("Unable to serialize Firebase Analytics event to breadcrumb.");
        }
    }
}
