/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): holds the application context.
 */
package com.alipay.mobile.h5container.api;

import android.content.Context;

public final class H5Global {
    private static Context context;

    private H5Global() {
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
