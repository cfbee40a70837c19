/*
 * Serializable data holder for one company, so lists of it can be stored in the object cache and
 * restored. AffiliationManager tells entries apart by companyId alone.
 */
package com.alibaba.aliwork.bundle.affiliation;

import java.io.Serializable;

public class CompanyEntity implements Serializable{
    private long campusId;
    private long companyId;
    private String name;

    private String shortName;
    /**
     * False until set; AffiliationManager does not read it when choosing the current company.
     */
    private boolean isDefault = false;

    public long getCampusId() {
        return campusId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCampusId(long campusId) {
        this.campusId = campusId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
