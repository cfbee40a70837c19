/*
 * Mutable Serializable holder for the contact details of an employee being edited. Callers fill it
 * through the setters and read it back through the getters, with no checks or conversions in
 * between. The company id and id are primitive longs that read as 0 until set, and every String
 * field reads as null until set.
 */
package com.alibaba.aliwork.bundle.personprofile.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

/**
 * 员工编辑entity
 *
 */
public class EmployeeEditEntity implements Serializable {

    private String alipay;
    private String avatar;
    /**
     * A primitive long has no "unset" value, so an entity that was never given a company id
     * reports 0 rather than null.
     */
    private long companyId;
    private String dingding;
    private String email;
    private String enName;
    /**
     * Same rule as the company id: this is 0 on a freshly built entity.
     */
    private long id;
    private String mobile;
    private String nickName;
    private String officeLocation;
    private String qq;
    private String telephone;
    private String wangwang;
    private String weixin;

    /**
     * Leaves every field at its default, so callers must set each field they want sent or shown.
     */
    public EmployeeEditEntity() {
    }

    public String getAlipay() {
        return this.alipay;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Returns whatever setCompanyId stored last, or 0 if it was never called.
     */
    public long getCompanyId() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.companyId;
    }

    public String getDingding() {
        return this.dingding;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEnName() {
        return enName;
    }

    public long getId() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOfficeLocation() {
        return this.officeLocation;
    }

    public String getQq() {
        return qq;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getWangwang() {
        return this.wangwang;
    }

    public String getWeixin() {
        return weixin;
    }

    /**
     * This setter and the other String setters store the reference as given, so null and empty
     * strings are both accepted.
     */
    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setDingding(String dingding) {
        this.dingding = dingding;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public void setQq(String qq) {
        this.qq = qq;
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
}
