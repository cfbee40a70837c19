/*
 * Stub: stand-in for the Apollo player library (com.UCMobile.Apollo, native, not served). This
 * build has no native player: the stand-in plays through Android's own MediaPlayer (see
 * SmartMediaPlayer) and reports its own version as "stand-in".
 */
package com.UCMobile.Apollo;

import android.content.Context;

public final class Apollo {
    /** Whether the native library is loaded from memory; there is no native library. */
    public static boolean isPlaySoInMemory() {
        return false;
    }

    /** The stand-in needs no native set-up, so it is ready at once. */
    public static boolean isInitialized(Context context) {
        return true;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static String getChildVer() {
        return "0";
    }

    public static String getBuildSeq() {
        return "0";
    }
}
