/*
 * Serializable bean with the same fields and accessors as BaseDomain: a success flag, an error
 * code and message, a content string and a string map of extra error details, each set and read
 * through a plain getter and setter.
 */
package com.alibaba.aliwork.loginsdk.network;

import java.io.Serializable;
import java.util.Map;

public class ErrDomain implements Serializable {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String content;

    /**
     * Null until set; the setter keeps the map reference it is given.
     */
    private Map<String, String> errorExtInfo;

    public String getContent() {
        return content;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Map<String, String> getErrorExtInfo() {
        return errorExtInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorExtInfo(Map<String, String> errorExtInfo) {
        this.errorExtInfo = errorExtInfo;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
