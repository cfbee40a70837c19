/*
 * Custom counter under CORE_CUSTOM_STAT whose text is "key,count".
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;

public final class CustomCounterStat extends CounterStat {

    public CustomCounterStat(String caseid, int count) {
        super(StatCategory.CORE_CUSTOM_STAT, caseid, count);
    }

    @Override
    public final String getContent() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Negative counts print as 0, so key "x" with -3 gives "x,0".
        return getKey() + "," + (getCount() < 0 ? 0 : getCount());
    }
}
