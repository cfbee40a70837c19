/*
 * Holds one team member as a Serializable bean with plain getters and setters: identity ids,
 * names, position, a team-leader flag and three avatar strings. Nothing in this class computes or
 * checks these values. Each getter returns exactly what the matching setter, or whatever fills the
 * object, last stored.
 */
package com.alibaba.aliwork.bundle.organization.service.domain;

import java.io.Serializable;

public class TeamerEntity implements Serializable {
    private long accountId;
    /**
     * The avatar fields are protected, unlike the rest, so subclasses and classes in this package
     * can set them directly without going through the setters.
     */
    protected String avatar;
    protected String avatarPreViewUrl;
    protected String avatarUrl;
    /**
     * An int, like ReportLineItem's company id, while deptId and empId are long.
     */
    private int companyId;
    private long deptId;
    private long empId;
    /**
     * Java's default leaves this false until setIsTeamleader(true) is called.
     */
    private boolean isTeamleader;
    private String name;
    private String nickName;
    private String position;

    public long getAccountId() {
        return this.accountId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatarPreViewUrl() {
        return this.avatarPreViewUrl;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public long getDeptId() {
        return this.deptId;
    }

    public long getEmpId() {
        return this.empId;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPosition() {
        return this.position;
    }

    public boolean isTeamleader() {
        return this.isTeamleader;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPreViewUrl(String avatarPreViewUrl) {
        this.avatarPreViewUrl = avatarPreViewUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public void setIsTeamleader(boolean isTeamleader) {
        this.isTeamleader = isTeamleader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
