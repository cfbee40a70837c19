/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): fills the long parameter names from their short forms (dt: defaultTitle, u: url).
 */
package com.alipay.mobile.nebulacore.util;

import android.os.Bundle;

public final class H5ParamParser {
    private static final String[][] ALIASES = {{"dt", "defaultTitle"}, {"u", "url"}};

    private H5ParamParser() {
    }

    public static void parse(Bundle params, boolean debug) {
        for (String[] alias : ALIASES) {
            if (params.containsKey(alias[0]) && !params.containsKey(alias[1])) {
                params.putString(alias[1], params.getString(alias[0]));
            }
        }
    }
}
