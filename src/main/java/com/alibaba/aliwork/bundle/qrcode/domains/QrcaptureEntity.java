/*
 * Both fields stay null until set; nothing here checks type against known values or data for null,
 * so readers must branch on type themselves.
 */
package com.alibaba.aliwork.bundle.qrcode.domains;

import java.io.Serializable;

/**
 * What /core/mobile/scan makes of a scanned text: type "url" with the address to open, or another
 * type with the text to show.
 */
public class QrcaptureEntity implements Serializable {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
