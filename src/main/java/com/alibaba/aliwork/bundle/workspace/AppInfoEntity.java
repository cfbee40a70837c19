package com.alibaba.aliwork.bundle.workspace;

import java.io.Serializable;

/**
 * One app of a company, as the server lists it (getCompanyApps, getSysConfig). It is cached, so it
 * stays Serializable.
 */
public class AppInfoEntity implements Serializable {
    private long id;
    private String name;
    private String url;
    private String icon;
    private String offlinePkg;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getOfflinePkg() {
        return offlinePkg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOfflinePkg(String offlinePkg) {
        this.offlinePkg = offlinePkg;
    }
}
