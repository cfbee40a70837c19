/*
 * Holds an upload token with its create and expire times, either built from JSON text by parse or
 * filled through setters. On input it cannot parse, parse returns null instead of throwing, so
 * callers must check the result before using it. toString joins the three fields for display.
 */
package com.alibaba.aliwork.tools.upload.entities;

import com.pnf.dex2jar0;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 上传文件的Token实体
 * 
 */
public class TokenEntity implements Serializable {
    private String token;

    /**
     * Holds whatever number the JSON or the setter supplied; this class does no unit conversion
     * and never compares it to a clock.
     */
    private long createTime;

    private long expireTime;

    /**
     * Returns null when the text cannot be parsed as a JSON object. A missing "token" gives a null
     * token, and a missing "expireTime" or "createTime" gives 0.
     */
    public static TokenEntity parse(String json) {
        TokenEntity result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);

            result = new TokenEntity();
            // The null fallback keeps an absent token as null rather than the empty string.
            result.setToken(jsonObject.optString("token",null));
            // optLong gives 0 when the key is absent, so an expire time of 0 can mean either
            // missing or truly zero.
            result.setExpireTime(jsonObject.optLong("expireTime"));
            result.setCreateTime(jsonObject.optLong("createTime"));
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    public long getCreateTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return createTime;
    }

    public long getExpireTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * No separator comes between fields, e.g. "token:abcexpireTime:5createTime:1".
     */
    @Override
    public String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        StringBuilder builder = new StringBuilder();
        builder.append("token:");
        builder.append(token);
        builder.append("expireTime:");
        builder.append(expireTime);
        builder.append("createTime:");
        builder.append(createTime);
        return builder.toString();
    }

}
