/*
 * Holds one compile-time int constant, ic_launcher, shared as a static field.
 */
package com.alibaba.aliwork.bundle.message;

public final class Mipmaps {
    public static final int ic_launcher = 0x7f030000;
}
