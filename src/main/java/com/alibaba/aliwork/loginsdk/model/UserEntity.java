package com.alibaba.aliwork.loginsdk.model;

import java.io.Serializable;

/**
 * The account that validateAccessToken.do returns. accountStatus "1" means no password is set yet.
 */
public class UserEntity implements Serializable {

    private String account;
    private long   id;
    private String name;
    private String type;
    private String accountStatus;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
