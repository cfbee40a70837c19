/*
 * Splits an address with one anchored regular expression, then fills public fields with defaults.
 * After construction no field is null and the port is never -1. The fields stay writable; toString
 * rebuilds the address from whatever they hold at that moment, and any fragment is lost because it
 * is never stored.
 */
package com.uc.webview.network;

import android.net.ParseException;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web address split into scheme, user info, host, port and path. A missing scheme reads as
 * http, a missing port as the scheme's default (443 for https, else 80), a missing path as "/".
 */
public final class ParsedUrl2 {
    /**
     * Every group is optional. For example, "Example.com:8080/a?b#c" gives scheme http, host
     * "Example.com" with its case kept, port 8080 and path "/a?b". Matching fails for input such
     * as "h:x", where the text after the colon is neither digits nor a path.
     */
    private static final Pattern ADDRESS = Pattern.compile(
            "(?:([a-zA-Z][a-zA-Z0-9+.-]*)://)?" // scheme
            + "(?:([^@/?#]*)@)?" // user info
            + "(\\[[0-9a-fA-F:.]+\\]|[^:/?#]*)" // host
            + "(?::([0-9]*))?" // port
            + "([/?][^#]*)?" // path and query
            + "(?:#.*)?");

    public String scheme;
    public String authInfo;
    public String host;
    public int port;
    public String path;

    /** Throws ParseException when the address cannot be split or its port is out of range. */
    public ParsedUrl2(String address) {
        if (address == null) {
            throw new NullPointerException();
        }
        Matcher m = ADDRESS.matcher(address.trim());
        if (!m.matches()) {
            throw new ParseException("Bad address");
        }
        this.scheme = m.group(1) == null ? "http" : m.group(1).toLowerCase(Locale.ROOT);
        this.authInfo = m.group(2) == null ? "" : m.group(2);
        this.host = m.group(3) == null ? "" : m.group(3);
        // -1 marks "no port given". An empty port, as in "h:/", keeps it and so ends up with the
        // scheme's default.
        this.port = -1;
        if (m.group(4) != null && m.group(4).length() > 0) {
            try {
                // A digit string too long for an int throws NumberFormatException and is reported
                // as Bad port. The pattern admits digits only, so the port is never negative.
                this.port = Integer.parseInt(m.group(4));
            } catch (NumberFormatException e) {
                throw new ParseException("Bad port");
            }
            if (this.port > 65535) {
                throw new ParseException("Bad port");
            }
        }
        String p = m.group(5);
        // A path that starts with the query gets a slash in front; for example, "h?q=1" gives path
        // "/?q=1".
        this.path = p == null || p.length() == 0 ? "/" : (p.charAt(0) == '/' ? p : "/" + p);
        if (this.port == -1) {
            this.port = "https".equals(this.scheme) ? 443 : 80;
        }
    }

    /** The address put together again; user info when set, the port when not the scheme's default. */
    @Override
    public String toString() {
        String portPart = "";
        // Only http and https can print a port. For example, https on port 80 prints ":80", while
        // any other scheme leaves its port out entirely.
        if ((this.port != 443 && "https".equals(this.scheme)) || (this.port != 80 && "http".equals(this.scheme))) {
            portPart = ":" + this.port;
        }
        String authPart = this.authInfo.length() > 0 ? this.authInfo + "@" : "";
        return this.scheme + "://" + authPart + this.host + portPart + this.path;
    }
}
