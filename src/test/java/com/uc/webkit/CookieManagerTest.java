/*
 * Checks that with uc_cookie_type set to 1 the core's CookieManager keeps cookies in the platform
 * store. A cookie set by URL string is read back through a ParsedUrl2, a removal by domain leaves
 * it in place, and removeAllCookie empties the platform store. The setting's prior value is
 * captured when the instance is built and put back after each test, because the settings store is
 * shared across tests.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webview.network.ParsedUrl2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The core's cookies with the setting uc_cookie_type 1: kept in the platform's cookie store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CookieManagerTest {

    /**
     * Read at construction, before the test changes it, so tearDown can write the earlier value
     * back.
     */
    private final int cookieType = GlobalSettings.getInstance().getIntValue("uc_cookie_type");

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", cookieType);
    }

    @Test
    public void platformStoreHoldsTheCookies() {
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", 1);
        CookieManager cookies = CookieManager.getInstance();
        android.webkit.CookieManager platform = android.webkit.CookieManager.getInstance();

        // (The platform store taking it: CoreFactoryExampleTest.) The native side asks with a
        // parsed address; it reads the same cookie.
        cookies.setCookie("http://127.0.0.1:8080/app", "sid=42");
        // The cookie set by string must come back when the address is given already parsed, so
        // both forms of lookup reach the same entry.
        assertEquals("sid=42", cookies.getCookie(new ParsedUrl2("http://127.0.0.1:8080/app")));
        assertTrue(cookies.hasCookies());

        // Removing by domain is a native-store operation: with this setting nothing is removed.
        cookies.getExtension().removeCookiesForDomains(new String[] {"127.0.0.1"});
        assertTrue(cookies.hasCookies());

        cookies.removeAllCookie();
        // This checks the platform store directly, so it proves the core's removeAllCookie reached
        // it.
        assertFalse(platform.hasCookies());
    }
}
