package app.auth.proxy;

import i5.b_2;

public final class AuthProxyConstants {

    /**
     * proxyApi is built from this key and clientBuilder under the name "Auth.PROXY_API".
     */
    public static final r4.a_2.g_2<b_2> clientKey = new r4.a_2.g_2<>();

    private static final r4.a_2.a_3<b_2, ProxyOptions> clientBuilder = new ProxyApiClientBuilder();

    public static final r4.a_2<ProxyOptions> proxyApi = new r4.a_2<>("Auth.PROXY_API", clientBuilder, clientKey);

    public static final k4.a_2 proxy = new i5.d_2();

}
