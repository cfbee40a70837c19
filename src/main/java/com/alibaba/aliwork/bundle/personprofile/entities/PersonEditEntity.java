/*
 * Mutable Serializable holder for the details of an individual being edited. It is filled through
 * setters and read through getters that do no validation. Its account id and id are primitive
 * longs that read as 0 until set, and each String field, name included, reads as null until set.
 */
package com.alibaba.aliwork.bundle.personprofile.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

/**
 * 个体编辑entity
 *
 */
public class PersonEditEntity implements Serializable {

    /**
     * Primitive, so "not set" and an account id of 0 cannot be told apart.
     */
    private long accountId;
    private String alipay;
    private String avatar;
    private String dingding;
    private String email;
    private String enName;
    /**
     * Also primitive: a new entity reports 0 here.
     */
    private long id;
    private String mobile;
    private String name;
    private String nickName;
    private String qq;
    private String telephone;
    private String wangwang;
    private String weixin;

    /**
     * Creates an empty entity, and each field is then populated one by one through its setter.
     */
    public PersonEditEntity() {
    }

    /**
     * Returns the last value given to setAccountId, or 0 on a new entity.
     */
    public long getAccountId() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.accountId;
    }

    public String getAlipay() {
        return this.alipay;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getDingding() {
        return this.dingding;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEnName() {
        return this.enName;
    }

    public long getId() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQq() {
        return this.qq;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getWangwang() {
        return this.wangwang;
    }

    public String getWeixin() {
        return this.weixin;
    }

    /**
     * This and the other setters store values unchanged, so null and empty strings are kept as
     * passed.
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
