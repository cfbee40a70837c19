/*
 * Single-method listener through which a network call hands back its NetworkResponse.
 */
package com.alibaba.aliwork.network;

public interface Callback {
    void onResponse(NetworkResponse response);
}
