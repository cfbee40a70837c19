/*
 * Serializable bean with a single company id, parsed from push content to build a company removal
 * event.
 */
package com.alibaba.aliwork.bundle.workspace.event;

import com.pnf.dex2jar0;

import java.io.Serializable;

public class CompanyOpEntity implements Serializable {

    private long companyId;

    public long getCompanyId(){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return companyId;
    }

    public void setCompanyId(long companyId){
        this.companyId = companyId;
    }
}
