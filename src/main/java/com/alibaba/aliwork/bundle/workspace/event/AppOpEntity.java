/*
 * Serializable bean holding an app id, its company id and a status, filled by fastjson from push
 * content; PushEventReceiver treats status 0 as removal and any other value as addition.
 */
package com.alibaba.aliwork.bundle.workspace.event;

import com.pnf.dex2jar0;

import java.io.Serializable;

public class AppOpEntity implements Serializable {

    private long appId;
    private long companyId;
    private int status;

    public long getAppId(){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return appId;
    }

    public long getCompanyId() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return companyId;
    }

    public int getStatus() {
        return status;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
