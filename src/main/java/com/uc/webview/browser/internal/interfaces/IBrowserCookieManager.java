/*
 * Adds to ICookieManager a getExtension accessor, whose Extension removes the cookies of several
 * domains in one call.
 */
package com.uc.webview.browser.internal.interfaces;

import com.uc.webview.export.internal.interfaces.ICookieManager;

/** The core's cookie store as the browser sees it, with the browser's extra operations. */
public interface IBrowserCookieManager extends ICookieManager {
    Extension getExtension();

    interface Extension {
        /** Removes the cookies of each of the given domains. */
        void removeCookiesForDomains(String[] domains);
    }
}
