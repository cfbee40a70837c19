/*
 * Empty final class with no members; nothing in it runs.
 */
package com.alibaba.aliwork.bundle.qrcode;

public final class QrModule {

}
