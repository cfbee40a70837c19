/*
 * Serializable holder of a nonce, a signature and a timestamp, with no behavior.
 */
package com.alibaba.smartoa.extra;

import java.io.Serializable;

public class PushLoginEntity implements Serializable {
    public String nonce;
    public String signature;
    public long timeStamp;
}
