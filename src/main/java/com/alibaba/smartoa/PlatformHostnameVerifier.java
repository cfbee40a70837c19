/*
 * Checks hostnames by handing each one, with its session, to the default hostname verifier of
 * HttpsURLConnection, so it accepts exactly what that verifier accepts.
 */
package com.alibaba.smartoa;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
    final MyApplication application;

    PlatformHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
