/*
 * Contract for pooled events that can convert themselves into a dispatchable record.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.mtl.appmonitor.pool.Reusable;

public interface IRawEvent extends Reusable {
    public UTEvent dumpToUTEvent();
}
