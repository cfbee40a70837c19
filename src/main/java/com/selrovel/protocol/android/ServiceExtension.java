/*
 * Supplies the app-specific parts of the link to MessageAgent: the headers merged into the
 * registration, the headers added to signed-in requests, and the virtual host.
 */
package com.selrovel.protocol.android;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app adds to the long link: the registration of the connection (its URI and headers),
 * the URIs that need no sign-in, and what to do when the token is missing or refused.
 */
public abstract class ServiceExtension implements TokenListener, DeviceListener {

    /** Headers for the registration only. */
    public abstract Map<String, String> authHeaders();

    /** Headers every signed-in request carries, e.g. the token. */
    public abstract Map<String, String> cacheHeaders();

    public abstract Map<String, byte[]> pubkeys();

    /** Parameters of the link itself, such as the app's version and key. */
    protected abstract Map<String, String> vipParams();

    /** The server's virtual host of this app. */
    public abstract String vhost();

    @Override
    public String token() {
        // Reads the token from the signed-in headers, so it is null whenever cacheHeaders has no
        // "token" entry.
        return cacheHeaders().get("token");
    }

    /** All headers of the registration request. */
    public final Map<String, String> registrationHeaders() {
        // Later puts win on equal names: auth headers override cache headers, which override vip
        // params, and vhost is always set last; for example, a token in both cache and auth
        // headers yields the auth value.
        Map<String, String> headers = new HashMap<>(vipParams());
        headers.putAll(cacheHeaders());
        headers.putAll(authHeaders());
        headers.put("vhost", vhost());
        return headers;
    }
}
