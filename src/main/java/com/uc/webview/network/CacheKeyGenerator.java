/*
 * Formats the hash as %08x, so hashCode 255 gives "000000ff" and -1 gives "ffffffff"; a null url
 * throws NullPointerException.
 */
package com.uc.webview.network;

/**
 * The cache key of a URL: its hash as eight hex digits, also the cache file's name.
 */
final class CacheKeyGenerator {
    private CacheKeyGenerator() {
    }

    static String generate(String url) {
        return String.format("%08x", url.hashCode());
    }
}
