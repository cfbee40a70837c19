/* Stub: stand-in for the Apollo player's CPU probe (not served): the ABI list of this device. */
package com.UCMobile.Apollo.util;

import android.os.Build;
import android.text.TextUtils;

public final class CPU {
    public static String getFeatureString() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
