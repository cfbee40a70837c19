/*
 * Framework event telling receivers that an app was added to or removed from a company. The
 * private constructor means instances come only from the two factory methods, which set opType to
 * 1 for add and 2 for remove.
 */
package com.alibaba.aliwork.bundle.workspace;

import com.alibaba.footstone.framework.Event;

public class AppOpEvent implements Event {

    public static @interface OpType{

    }

    public final long appId;
    public final long companyId;

    public final @OpType int opType;   // 1 Add App; 2 Remove App

    private AppOpEvent(@OpType int opType, long appId, long companyId) {
        this.opType = opType;
        this.appId = appId;
        this.companyId = companyId;
    }

    public static AppOpEvent createAddEvent(long appId, long companyId) {
        return new AppOpEvent(1, appId, companyId);
    }

    public static AppOpEvent createRemoveEvent(long appId, long companyId) {
       return new AppOpEvent(2, appId, companyId);
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
