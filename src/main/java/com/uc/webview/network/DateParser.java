/*
 * Tries HttpClient's standard HTTP date patterns, plus a dashed variant with a four-digit year,
 * through DateUtils. It returns epoch milliseconds or throws.
 */
package com.uc.webview.network;

import org.apache.http.client.utils.DateUtils;

import java.util.Date;

/**
 * Parses HTTP dates (RFC 1123, RFC 1036 and asctime forms) to milliseconds since the epoch.
 */
final class DateParser {
    private static final String[] PATTERNS = {
            DateUtils.PATTERN_RFC1123, DateUtils.PATTERN_RFC1036, DateUtils.PATTERN_ASCTIME,
            "EEE, dd-MMM-yyyy HH:mm:ss zzz"};

    private DateParser() {
    }

    /** Throws IllegalArgumentException when the text is no HTTP date. */
    static long parse(String text) {
        // Surrounding whitespace is trimmed first. Null input skips parsing and reaches the same
        // exception.
        Date date = text == null ? null : DateUtils.parseDate(text.trim(), PATTERNS);
        if (date == null) {
            throw new IllegalArgumentException("bad date: " + text);
        }
        return date.getTime();
    }
}
