/*
 * Holds one person on a report line as a Serializable bean of plain fields with getters and
 * setters. The presenter reads the company id, department id and name of the last item to fetch
 * that person's team and to set the team title.
 */
package com.alibaba.aliwork.bundle.organization.service.domain;

import java.io.Serializable;

public class ReportLineItem implements Serializable {
    private long accountId;
    /**
     * Stored as an int, while the department and employee ids are long; it widens to long when
     * passed to quireTeamInfo.
     */
    private int companyId;
    private long deptId;
    private long employeeId;
    private String name;
    private String nickName;

    public long getAccountId() {
        return this.accountId;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public long getDeptId() {
        return this.deptId;
    }

    public long getEmployeeId() {
        return this.employeeId;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
