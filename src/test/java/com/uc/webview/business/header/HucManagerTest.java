package com.uc.webview.business.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.settings2.CoreBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The header rule the loader applies to each request: with the switch on, the agent is the core's
 * and a referrer on a host of the cloud's keyword list loses the parameters its uc_param_str names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HucManagerTest {

    @Test
    public void cloudKeywordHostsLoseTheirUcParamsInTheReferrer() {
        CoreBusinessManager.getBusinessInfo(1);
        CoreBusinessManager.getInstance().updateBusinessInfo(1, 1, "u3jz_smhost", "Partner.example^^x");
        GlobalSettings settings = GlobalSettings.getInstance();
        String tracked = "http://www.partner.example/p?uc_param_str=frve&a=1&fr=android&ve=9";

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", tracked);
        HucManager.getInstance().rewriteHeaders("shop.example", 2, headers);
        assertEquals("the rule is off by default", tracked, headers.get("Referer"));
        assertFalse(headers.containsKey("User-Agent"));

        settings.setBoolValue("EnableHUC", true);
        try {
            HucManager.getInstance().rewriteHeaders("shop.example", 2, headers);
            assertEquals("http://www.partner.example/p?uc_param_str=frve&a=1", headers.get("Referer"));
            assertEquals(settings.getUserAgent("shop.example", "shop.example"), headers.get("User-Agent"));

            Map<String, String> elsewhere = new HashMap<String, String>();
            elsewhere.put("Referer", "http://other.example/p?uc_param_str=fr&a=1&fr=android");
            HucManager.getInstance().rewriteHeaders("shop.example", 2, elsewhere);
            assertEquals("http://other.example/p?uc_param_str=fr&a=1&fr=android", elsewhere.get("Referer"));
        } finally {
            settings.setBoolValue("EnableHUC", false);
        }
    }
}
