/* Stub: stand-in for the Alibaba (Baichuan) SDK environment switch. */
package com.alibaba.sdk.android;

public enum Environment {
    ONLINE, PRE, TEST
}
