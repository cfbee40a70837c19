/*
 * Answers a new service object on every getService call and keeps no references to them, so
 * ungetService has nothing to release.
 */
package com.alibaba.aliwork.bundle.wifi.factories;

import com.alibaba.aliwork.bundle.wifi.SpeedService;
import com.alibaba.aliwork.bundle.wifi.SpeedServiceImpl;
import com.alibaba.aliwork.bundle.wifi.WifiAppService;
import com.alibaba.aliwork.bundle.wifi.WifiAppServiceImpl;

/**
 * Makes the Wi-Fi bundle's services: the tenant Wi-Fi service and the speed test.
 */
public final class WifiServiceFactory implements com.alibaba.footstone.framework.ServiceFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> iface) {
        if (iface == WifiAppService.class) {
            return (T) new WifiAppServiceImpl();
        }
        if (iface == SpeedService.class) {
            return (T) new SpeedServiceImpl();
        }
        // Any other interface, and a null argument, gives null, which callers must handle.
        return null;
    }

    @Override
    public <T> void ungetService(Class<T> iface) {
    }
}
