/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): page options.
 */
package com.alipay.mobile.h5container.api;

public final class H5Param {
    private H5Param() {
    }

    public enum OptionType {
        NONE, ICON, TEXT, MENU
    }
}
