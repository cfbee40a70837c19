/*
 * Sends one event per plugin use to the core custom-stat service, but only if the global setting
 * "PluginStatSwitch" equalled 1 when the eager singleton was built. reportPluginEvent shortens the
 * MIME type, puts the page and content details into a string map and uploads it as an event under
 * "ct_npplugin".
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.ICoreStat;

import java.util.HashMap;

public final class PluginStat {
    private static PluginStat instance = new PluginStat();
    private boolean enabled = false;

    /**
     * Read once at class load; later changes to the setting do not affect this instance.
     */
    private PluginStat() {
        GlobalSettings settings = GlobalSettings.getInstance();
        if (settings != null && settings.getIntValue("PluginStatSwitch") == 1) {
            this.enabled = true;
        }
    }

    public static PluginStat getInstance() {
        return instance;
    }

    public final void reportPluginEvent(String mimeType, String pageHost, String swfHost, String isHardware, String fsTimes, String fslTimes, int isLaunchFailed) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.enabled) {
            ICoreStat.CustomStat customStat = ICoreStat.CustomStat.getInstance();
            // With no stat service instance, the event is dropped silently.
            if (customStat != null) {
                HashMap<String, String> statsMap = new HashMap<>();
                statsMap.put("ev_ac", "ac_plugin_event");
                // mimeType must be non-null. "application/x-foo" loses its 14-character prefix and
                // becomes "foo", and "application/pdf" loses 12 characters and becomes "pdf";
                // other types pass through unchanged.
                if (mimeType.equals("application/x-shockwave-flash")) {
                    mimeType = "flash";
                } else if (mimeType.startsWith("application/x-")) {
                    mimeType = mimeType.substring(14);
                } else if (mimeType.startsWith("application/")) {
                    mimeType = mimeType.substring(12);
                }
                statsMap.put("type", mimeType);
                statsMap.put("pagehost", pageHost);
                statsMap.put("swfhost", swfHost);
                statsMap.put("ishw1", isHardware);
                statsMap.put("fstimes", fsTimes);
                statsMap.put("fsltimes", fslTimes);
                // The failure flag is sent as decimal text, for example "1".
                statsMap.put("libfail", String.valueOf(isLaunchFailed));
                customStat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.EVENT, "ct_npplugin", statsMap);
            }
        }
    }
}
