/*
 * An Event type with no state of its own, whose getThreadMode returns the fixed value 2.
 */
package com.alibaba.aliwork.bundle.workspace;

import com.alibaba.footstone.framework.Event;

public class WorkspaceEvent implements Event {

    @Override
    public int getThreadMode() {
        return 2;
    }
}
