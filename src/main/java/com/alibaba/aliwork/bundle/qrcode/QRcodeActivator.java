package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.footstone.framework.extension.BasicBundleActivator;

/**
 * QrCode Bundle 的唯一入口
 */
public class QRcodeActivator extends BasicBundleActivator {
}
