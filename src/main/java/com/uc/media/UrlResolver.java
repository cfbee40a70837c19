/*
 * Walks the trimmed URL one char at a time. Printable ASCII that is not in ILLEGAL is copied as it
 * is, and every other char is percent-encoded from its UTF-8 bytes.
 */
package com.uc.media;

import java.nio.charset.Charset;

/**
 * Makes a page's video URL one that an HTTP request accepts: characters a URI may not hold
 * (spaces, quotes, braces, non-ASCII) are percent-encoded as UTF-8; everything else stays.
 */
final class UrlResolver {
    private static final String ILLEGAL = " \"<>\\^`{|}";

    private UrlResolver() {
    }

    static String resolve(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        StringBuilder sb = new StringBuilder(trimmed.length() + 16);
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // '%' is not in ILLEGAL, so an already encoded "%20" passes through unchanged and is
            // never encoded twice.
            if (c > 0x20 && c < 0x7f && ILLEGAL.indexOf(c) < 0) {
                sb.append(c);
            } else {
                // A surrogate pair is encoded as one code point, and i then skips past its second
                // char.
                int end = Character.isHighSurrogate(c) && i + 1 < trimmed.length() ? i + 2 : i + 1;
                for (byte b : trimmed.substring(i, end).getBytes(Charset.forName("UTF-8"))) {
                    // Each byte becomes two uppercase hex digits, and masking with 0xf removes the
                    // byte's sign. For example, "é" becomes "%C3%A9".
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
                i = end - 1;
            }
        }
        return sb.toString();
    }
}
