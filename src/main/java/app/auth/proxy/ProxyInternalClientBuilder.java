/*
 * Client builder that turns the options passed at registration into a new
 * j5.CredentialsServiceClient, giving it the caller's context, looper, settings and callbacks.
 */
package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class ProxyInternalClientBuilder extends Api.AbstractClientBuilder {

    /**
     * The class is raw-typed, so options is Object here; this overrides the overload taking
     * GoogleApiClient callbacks, not the internal ones.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                            ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks,
                            GoogleApiClient.OnConnectionFailedListener listener) {
        // options must be Auth.AuthCredentialsOptions, or this cast throws ClassCastException.
        return new j5.CredentialsServiceClient(context, looper, settings, (Auth.AuthCredentialsOptions) options, callbacks, listener);
    }
}
