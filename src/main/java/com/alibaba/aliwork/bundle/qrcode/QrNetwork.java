/*
 * Looks up the global RequestExecutor once for each instance, when it is constructed.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.footstone.loader.BundleLoader;

public final class QrNetwork {
    RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
}
