/*
 * Immutable pair of strings; ServiceFactory fills code from the code header or the status, and
 * reason from the reason header or the body.
 */
package com.selrovel.idl.service;

/**
 * A remote call's failure: the server's code and reason.
 */
public class ServiceFault {
    public final String code;
    public final String reason;

    public ServiceFault(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
