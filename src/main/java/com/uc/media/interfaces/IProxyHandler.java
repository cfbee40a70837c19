/*
 * Commands go by message number, with a map of named arguments. sendMessage returns nothing, while
 * sendMessageSync returns the proxy's answer as an Object.
 */
package com.uc.media.interfaces;

import com.uc.media.interfaces.proxy.SourceInfo;

import java.util.Map;

/**
 * The local video proxy of the native core: messages 0 add a task, 1 remove one, 2 listen for a
 * source's info, 3 (sync) the proxy's base URL.
 */
public interface IProxyHandler {
    void sendMessage(int what, Map<String, Object> args);

    Object sendMessageSync(int what, Map<String, Object> args);

    /** Told when the proxy has resolved a source. */
    interface SourceInfoListenerWrapper {
        boolean onSourceReady(SourceInfo info);

        boolean onSourceParseFailure(String url, int errno);
    }

    /** Hands out the proxy of the native core; this build has no native core, so there is none. */
    final class ProxyFactory {
        /**
         * Always null here, which makes ProxyServiceSwitch.isEnabled false.
         */
        public static IProxyHandler getProxyHandler() {
            return null;
        }
    }
}
