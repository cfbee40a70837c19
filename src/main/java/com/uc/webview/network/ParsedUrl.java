/*
 * Wraps ParsedUrl2: the constructor parses once, keeps the result and copies its host into a
 * public final field, and the getters read scheme and port from it. parse() turns the
 * constructor's ParseException or NullPointerException into IllegalArgumentException.
 */
package com.uc.webview.network;

import android.net.ParseException;

/**
 * A web address split as {@link ParsedUrl2} does, read through getters; parse() reports a bad
 * address with IllegalArgumentException.
 */
public final class ParsedUrl {
    public final String host;
    private final ParsedUrl2 parsed;

    public ParsedUrl(String address) {
        this.parsed = new ParsedUrl2(address);
        this.host = this.parsed.host;
    }

    public static ParsedUrl parse(String address) {
        try {
            return new ParsedUrl(address);
        } catch (ParseException e) {
            // The ParseException's message is kept, for example "Bad port".
            throw new IllegalArgumentException(e.getMessage());
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("null address");
        }
    }

    public final String getScheme() {
        return this.parsed.scheme;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.parsed.port;
    }
}
