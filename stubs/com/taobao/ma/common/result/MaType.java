/*
 * Stub: stand-in for the Taobao scan SDK's MaType (com.taobao.ma, native, not served): the kinds of
 * code a scan looks for.
 */
package com.taobao.ma.common.result;

public enum MaType {
    QR, PRODUCT, EXPRESS, MEDICINE, DM, TB_ANTI_FAKE, GEN3
}
