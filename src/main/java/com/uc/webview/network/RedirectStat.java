/*
 * Turns each reported redirect into one statistic item carrying host, target and extra values, and
 * sends it at once through a statistic group held by one shared instance.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class RedirectStat {
    private static RedirectStat instance = null;
    private StatGroup redirectStatReporter = new StatGroup(StatCategory.CORE_STAT ,"u3jz_net_redirect","ht","tar");
    private boolean enabled ;

    private RedirectStat() {
        // Set only here, so every call to reportRedirect reports.
        enabled = true;
    }

    public static synchronized RedirectStat getInstance() {
        if (instance == null)
            instance = new RedirectStat();
        return instance;
    }

    public final void reportRedirect(String host, String target, String extra) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            if (enabled) {
                // 日志信息，未输出
                new StringBuilder("unexp redirect host=").append(host).append(",target=").append(target).append(",extra=").append(extra);
                // Each call adds one item and reports it immediately while holding this instance's
                // lock, so concurrent calls add and report one at a time.
                MapValue item = StatGroup.newItem();
                item.setString("ht", host);
                item.setString("tar", target);
                item.setString("ex", extra);
                redirectStatReporter.addItem(item);
                redirectStatReporter.report();
            }
        }
    }
}
