/*
 * Serializable bean for one person returned by the colleague search, with a private field and a
 * plain getter and setter for each attribute, and no validation. The result list shows the name,
 * account and avatar. A tap uses the account id and name to open a profile, and the mobile number
 * is checked before it is dialed.
 */
package com.alibaba.aliwork.bundle.search.service.domain;

import java.io.Serializable;

public class SearchResEntity implements Serializable {

    /**
     * An empty or null name makes the list show the default avatar instead of a generated initial.
     */
    private String name;
    private String workStatus;
    private String companyId;
    /**
     * Long ids are 0 until they are set, so an entity that never received accountId reaches the
     * profile service with 0.
     */
    private long employeeId;
    private long accountId;
    /**
     * Shown in the result row inside parentheses, below the name.
     */
    private String account;
    private String position;
    /**
     * This is the only number the result list dials, and only after PhoneUtils.isPhoneNumber
     * accepts it; telephone is not used for dialing.
     */
    private String mobile;
    private String telephone;
    private String qq;
    private String mail;
    private String alipay;
    private String dingding;
    private String workNo;
    /**
     * Passed through AvatarHelper.withZoom300, then given to the avatar view together with the
     * name-based drawable.
     */
    private String avatar;
    private String deptFullName;
    private long deptId;
    private String wangwang;
    private String weixin;
    private String enName;
    private String nickName;
    private String sex;


    public String getAccount() {
        return account;
    }

    /**
     * The value the item click handler hands to ProfileService.showPersonProfile.
     */
    public long getAccountId() {
        return accountId;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getDingding() {
        return dingding;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public String getEnName() {
        return enName;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Read twice when binding a row: once for the initial and colour of the avatar, and once for
     * the name text.
     */
    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWangwang() {
        return wangwang;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setDingding(String dingding) {
        this.dingding = dingding;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWangwang(String wangwang) {
        this.wangwang = wangwang;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}
