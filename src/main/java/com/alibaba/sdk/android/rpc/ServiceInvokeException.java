/*
 * Exception that carries a failure category from the nested enum and, optionally, a raw byte
 * payload from the remote side. Three of the four constructors put the category name into the
 * message. The Throwable-only constructor defaults to SYSTEM_ERROR. getMessage appends the
 * payload, decoded as UTF-8, when one is present.
 */
package com.alibaba.sdk.android.rpc;

import com.pnf.dex2jar0;

public class ServiceInvokeException extends Exception {
    /**
     * Set by every constructor. The first three call exceptionType.name() in super(...), so a null
     * type throws NullPointerException before this field is assigned.
     */
    private ServiceInvokeExceptionType exceptionType;
    /**
     * Only the byte[] constructor sets this, so it is null otherwise; getMessage checks for null
     * to decide whether to decode it.
     */
    private byte[] rawBytesMessage;

    public ServiceInvokeException(ServiceInvokeExceptionType exceptionType, String message) {
        super("invok remote method failed : (" + exceptionType.name() + ") " + message);
        this.exceptionType = exceptionType;
    }

    public ServiceInvokeException(ServiceInvokeExceptionType exceptionType, Throwable cause) {
        super("invok remote method failed : (" + exceptionType.name() + ")", cause);
        this.exceptionType = exceptionType;
    }

    public ServiceInvokeException(ServiceInvokeExceptionType exceptionType, byte[] rawBytesMessage) {
        super("invok remote method failed : (" + exceptionType.name() + ")");
        this.exceptionType = exceptionType;
        this.rawBytesMessage = rawBytesMessage;
    }

    /**
     * The message comes from super(e), which uses the cause's toString, so no category prefix is
     * added here.
     */
    public ServiceInvokeException(Throwable e) {
        super(e);
        this.exceptionType = ServiceInvokeExceptionType.SYSTEM_ERROR;
    }

    public ServiceInvokeExceptionType getExceptionType() {
        return this.exceptionType;
    }

    @Override
    public String getMessage() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String message = null;
		// With SERVICE_TIMEOUT and the bytes of "busy", this returns "invok remote method failed :
		// (SERVICE_TIMEOUT) busy".
		if (rawBytesMessage != null) {
			try {
				message = super.getMessage() + " " + new String(rawBytesMessage, "UTF-8");
			} catch (Exception e) {
				// If decoding throws, that exception's message replaces the whole result, and the
				// category prefix is lost.
				message = e.getMessage();
			}
		} else {
			message = super.getMessage();
		}
		return message;
	}

    public byte[] getRawBytesMessage() {
        return this.rawBytesMessage;
    }

    public enum ServiceInvokeExceptionType {
        /**
         * The trailing numbers match each constant's ordinal(), so reordering the constants would
         * break that pairing.
         */
        SYSTEM_ERROR,//0
        /**
         * 调用的方法或服务不存在或不可见或不可调用
         */
        SERVICE_NOT_FOUND,//1
        /**
         * 服务不可用
         */
        SERVICE_UNAVAILABLE,//2
        SERVICE_TIMEOUT,//3

        SERVICE_BUSINESS_EXCEPTION,//4
        /**
         * 无效的SID.
         */
        INVALID_SID,//5
        HSF_EXCEPTION,//6

        DECRYPT_FAILED,//7

        INVAILD_ETAG,//8

        /**
         * 需要登陆
         */
        LOGIN_REQUIRED,//9
        /**
         * API不存在
         */
        API_NOT_FOUND,//10
        /**
         * 不是已授权APP
         */
        APP_NOT_FOUND,//11
        /**
         * app和API间无授权
         */
        PERMISSION_DENIED,//12
        /**
         * 流量控制
         */
        API_FLOW_REGULATION,//13
        /**
         * 请求时间戳与服务器不一致
         */
        TIMESTAMP_MISMATCH,//14
        NETWORK_UNAVAILABLE//15
    }
}
