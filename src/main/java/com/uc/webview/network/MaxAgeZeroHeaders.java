/*
 * Maps cache-control to the token that makes handleCache revalidate instead of serving.
 */
package com.uc.webview.network;

import java.util.HashMap;

final class MaxAgeZeroHeaders extends HashMap<String, String> {
    MaxAgeZeroHeaders() {
        put("cache-control", "max-age=0");
    }
}
