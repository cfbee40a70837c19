/*
 * Registers three rule keys. Each call passes the key's name as both of the first two arguments,
 * then 0, type 3 and an empty default. The private constructor keeps the class from being
 * instantiated.
 */
package com.uc.media;

import com.uc.webview.business.e.CdParamRegistry;

/**
 * The media player's cloud parameters: the player selection rules that PlayerSelector reads from
 * GlobalSettings, registered as string values (type 3) under their own names, empty by default.
 */
public final class MediaCdParams {
    private MediaCdParams() {
    }

    public static void registerCDKeys(CdParamRegistry registry) {
        registry.registerParam("v_so_up_rule", "v_so_up_rule", 0, 3, "");
        registry.registerParam("vitamio_forbid_rule", "vitamio_forbid_rule", 0, 3, "");
        registry.registerParam("apollo_forbid_rule", "apollo_forbid_rule", 0, 3, "");
    }
}
