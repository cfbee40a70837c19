/*
 * Serializable carrier for the fields of one trade-order payment, as delivered through
 * `IConfirmTradeOrderPayInfoCallBack.onSuccess`. Every field is a private String with a plain
 * getter and setter. Nothing is validated or derived, and no field depends on another, so any
 * subset may be null. Because instances are serializable, they can be passed whole between
 * components.
 */
package com.alibaba.aliwork.bundle.bill.entity;

import java.io.Serializable;

public class TradeOrderPayInfo implements Serializable {
    private String body;
    /**
     * Carried through unchanged; this class never reads or builds it.
     */
    private String extraCommonParam;
    /**
     * Kept as text rather than a boolean, so a reader must compare the string itself.
     */
    private String jumpToPay;
    private String notifyUrl;
    private String oldOrder;
    private String outTradeNo;
    private String partnerId;
    private String payOrderInfo;
    private String returnUrl;
    private String sellerId;
    /**
     * Stored as given. Nothing here checks it against the other fields, so changing any field
     * after it is set is not detected by this class.
     */
    private String sign;
    private String subject;
    /**
     * A string, not a number. Any arithmetic on the fee needs parsing by the caller, including
     * handling of null or badly formed text.
     */
    private String totalFee;

    public String getBody() {
        return body;
    }

    public String getExtraCommonParam() {
        return extraCommonParam;
    }

    public String getJumpToPay() {
        return jumpToPay;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOldOrder() {
        return oldOrder;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSign() {
        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExtraCommonParam(String extraCommonParam) {
        this.extraCommonParam = extraCommonParam;
    }

    public void setJumpToPay(String jumpToPay) {
        this.jumpToPay = jumpToPay;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOldOrder(String oldOrder) {
        this.oldOrder = oldOrder;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
