/*
 * String error codes for NetworkResponse when no numeric code applies; none of them parses as a
 * number, so isSuccess is false for every one.
 */
package com.alibaba.aliwork.network;

public interface ReturnCode {

    String ERROR_NETWORK = "NetworkError";
    String ERROR_CONNECTION = "ConnectionError";
    String ERROR_CANCELED = "RequestCanceled";
}
