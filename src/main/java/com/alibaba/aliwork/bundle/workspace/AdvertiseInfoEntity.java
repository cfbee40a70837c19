/*
 * Serializable bean for an advertisement entry that holds a title, a URL and a jump value.
 */
package com.alibaba.aliwork.bundle.workspace;

import android.text.TextUtils;

import java.io.Serializable;

public class AdvertiseInfoEntity implements Serializable{
    private String title;
    private String url;
    private String jump;

    public String getJump() {
        return jump;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        // A null or empty URL is replaced by an empty string and stored, so this getter never
        // returns null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        return url;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
