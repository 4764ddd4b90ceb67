/*
 * Client builder that Google Play services calls with the options given when an API was added; it
 * returns a new zbe built from that context, looper, settings, options and callbacks.
 */
package app.auth.proxy;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {

    /**
     * The class is raw-typed, so options arrives as Object and its type is checked only by the
     * cast below; this overload takes the GoogleApiClient callback types.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                            ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks,
                            GoogleApiClient.OnConnectionFailedListener listener) {
        // options must be GoogleSignInOptions. Any other type throws ClassCastException here,
        // before the zbe client is built.
        return new zbe(context, looper, settings, (GoogleSignInOptions) options, callbacks, listener);
    }

}
