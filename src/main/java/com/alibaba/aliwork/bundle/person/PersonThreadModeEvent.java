/*
 * Marks person events with thread mode 2 for the event framework.
 */
package com.alibaba.aliwork.bundle.person;

import com.alibaba.footstone.framework.Event;

public class PersonThreadModeEvent implements Event{
    @Override
    public int getThreadMode() {
        return 2;
    }
}
