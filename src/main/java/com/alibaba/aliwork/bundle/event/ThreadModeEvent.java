/*
 * Base event whose getThreadMode always returns the fixed value 3.
 */
package com.alibaba.aliwork.bundle.event;

import com.alibaba.footstone.framework.Event;

public class ThreadModeEvent implements Event {

    @Override
    public int getThreadMode() {
        return 3;
    }

}
