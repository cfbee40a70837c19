/*
 * Copies two layout ids for the scan screen from the package's generated R class.
 */
package com.alibaba.obravex.bundle.qrcode;

/**
 * Layout ids of the QR scan screen.
 */
public final class ResourceLayouts {
    public static final int activity_qrcapture = R.layout.activity_qrcapture;
    public static final int viewfinder_huoyan = R.layout.viewfinder_huoyan;
}
