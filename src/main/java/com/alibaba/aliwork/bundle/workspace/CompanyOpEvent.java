/*
 * Framework event announcing that a company was added or removed. The private constructor leaves
 * the factories as the only way to create it, with opType 1 for add and 2 for remove, and it
 * reports the same thread mode as AppOpEvent.
 */
package com.alibaba.aliwork.bundle.workspace;

import com.alibaba.footstone.framework.Event;

public class CompanyOpEvent implements Event{

    public static @interface OpType {
    }

    public final long companyId;
    public final @OpType int opType; // 1, add company; 2, remove company;

    private CompanyOpEvent(@OpType int opType, long companyId) {
        this.opType = opType;
        this.companyId = companyId;
    }

    public static CompanyOpEvent createAddEvent(long companyId) {
        return new CompanyOpEvent(1, companyId);
    }

    public static CompanyOpEvent createRemoveEvent(long companyId) {
        return new CompanyOpEvent(2, companyId);
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
