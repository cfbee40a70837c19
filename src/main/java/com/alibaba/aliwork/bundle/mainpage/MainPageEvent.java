/*
 * Immutable event carrying a refresh flag and an action code, which MainPageEventReceiver reads to
 * decide what to reload.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.footstone.framework.Event;

public class MainPageEvent implements Event {
    final boolean refresh;
    final int action;

    public MainPageEvent(boolean refresh, int action) {
        this.refresh = refresh;
        this.action = action;
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
