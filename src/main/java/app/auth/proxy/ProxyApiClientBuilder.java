package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class ProxyApiClientBuilder extends Api.AbstractClientBuilder {

    /**
     * This overrides the buildClient taking the internal callbacks, not the GoogleApiClient ones.
     * proxyApi uses it, and options must be ProxyOptions or the cast throws.
     */
    @Override
    public final Api.Client buildClient(Context context,
                            Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks,
                            OnConnectionFailedListener listener) {
        return new i5.AuthProxyClient(context, looper, settings, (ProxyOptions) options, callbacks, listener);
    }

}
