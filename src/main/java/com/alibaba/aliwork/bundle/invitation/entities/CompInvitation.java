/*
 * Serializable data holder for one company invitation: each field has a plain getter and setter
 * with no validation, defaults or derived values, so whatever is set is returned unchanged.
 */
package com.alibaba.aliwork.bundle.invitation.entities;

import java.io.Serializable;

public class CompInvitation implements Serializable {

    private long companyId;
    private String companyName;
    /**
     * Stored as any int; the setter accepts zero or negative values without checks.
     */
    private int daysExpired;
    private long id;
    private String identify;
    private String shortCompanyName;
    /**
     * Unlike the other fields this one has package access, so classes in the entities package can
     * read or write it without the accessors.
     */
    String status;

    public long getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public int getDaysExpired() {
        return this.daysExpired;
    }

    public long getId() {
        return this.id;
    }

    public String getIdentify() {
        return this.identify;
    }

    public String getShortCompanyName() {
        return this.shortCompanyName;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDaysExpired(int daysExpired) {
        this.daysExpired = daysExpired;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setShortCompanyName(String shortCompanyName) {
        this.shortCompanyName = shortCompanyName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
