/*
 * Stub: stand-in for the Apollo player's global settings (not served): the cloud-dispatch keys
 * the player reads. The stand-in player reads none.
 */
package com.UCMobile.Apollo;

public final class Global {
    /** A setting key the player reads from cloud dispatch, with its type and default. */
    public static final class ExtElement {
        public String mKey;
        public int mType;
        public String mDefalutValue;
    }

    public static ExtElement[] getCDKeys() {
        return new ExtElement[0];
    }
}
