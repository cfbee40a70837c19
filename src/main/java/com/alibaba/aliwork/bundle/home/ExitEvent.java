/*
 * Event with no data that HomeServiceImpl.exitApp sends through the bundle context.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.footstone.framework.Event;

public class ExitEvent implements Event {
    @Override
    public int getThreadMode() {
        return 2;
    }
}
