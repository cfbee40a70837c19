/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): Base64 text of bytes, without line breaks.
 */
package com.alipay.mobile.nebula.util;

import android.util.Base64;

public final class H5Base64 {
    private H5Base64() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
