/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): holds the application context.
 */
package com.alipay.mobile.nebulacore.env;

import android.content.Context;

public final class H5Environment {
    private static Context context;

    private H5Environment() {
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
