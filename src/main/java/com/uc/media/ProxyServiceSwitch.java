/*
 * Asks the factory on every call; because ProxyFactory.getProxyHandler returns null, this returns
 * false.
 */
package com.uc.media;

import com.uc.media.interfaces.IProxyHandler;

/**
 * Whether videos go through the core's local proxy: only when there is one.
 */
public final class ProxyServiceSwitch {
    public static boolean isEnabled() {
        return IProxyHandler.ProxyFactory.getProxyHandler() != null;
    }
}
