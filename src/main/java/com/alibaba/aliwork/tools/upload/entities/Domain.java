package com.alibaba.aliwork.tools.upload.entities;

import java.io.Serializable;

/**
 * The file service's reply envelope: code 0 is success, data holds the payload as JSON text.
 */
public class Domain implements Serializable {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
