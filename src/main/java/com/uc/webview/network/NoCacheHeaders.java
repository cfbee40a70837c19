package com.uc.webview.network;

import java.util.HashMap;

/**
 * Keys are lower-case but matched case-insensitively in handleCache. A value must match one token
 * exactly.
 */
final class NoCacheHeaders extends HashMap<String, String> {
    NoCacheHeaders() {
        put("cache-control", "no-cache");
        put("pragma", "no-cache");
    }
}
