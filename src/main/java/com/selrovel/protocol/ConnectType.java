/*
 * Names the two networks, wifi or mobile, that a connection can run over.
 */
package com.selrovel.protocol;

/**
 * The network a connection runs on.
 */
public enum ConnectType {
    WIFI, MOBILE
}
