/*
 * Holds the static parts of the Auth.PROXY_API registration: a client key and a
 * ProxyApiClientBuilder joined into one Api, plus a shared ProxyApi instance.
 */
package app.auth.proxy;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzbt;

import i5.AuthProxyClient;

public final class AuthProxyConstants {

    public static final Api.ClientKey<AuthProxyClient> clientKey = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<AuthProxyClient, ProxyOptions> clientBuilder = new ProxyApiClientBuilder();

    /**
     * Static fields initialize from top to bottom, so clientBuilder and clientKey must stay above
     * this line.
     */
    public static final Api<ProxyOptions> proxyApi = new Api<>("Auth.PROXY_API", clientBuilder, clientKey);

    public static final ProxyApi proxy = new zzbt();

}
