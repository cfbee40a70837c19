/*
 * Decodes base64 bytes using Android's default flags; malformed input throws
 * IllegalArgumentException.
 */
package com.uc.webview.network;

import android.util.Base64;

/**
 * Decodes a base64 response body.
 */
final class Base64Decoder {
    private Base64Decoder() {
    }

    static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
