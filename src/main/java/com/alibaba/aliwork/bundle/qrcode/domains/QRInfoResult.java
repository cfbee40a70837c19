/*
 * Serializable holder for the result of a QR code lookup: public flags, a string parameter map,
 * and error and action strings, with no logic of its own.
 */
package com.alibaba.aliwork.bundle.qrcode.domains;

import java.io.Serializable;
import java.util.Map;

/**
 * 二维码返回的结果
 */
public class QRInfoResult implements Serializable {

    public boolean isEnable;
    public Map<String, String> params;
    public String system;
    public String errorCode;
    public String action;
    public boolean result;

}
