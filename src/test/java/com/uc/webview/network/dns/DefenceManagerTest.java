/*
 * Loads a URL rule list into CoreBusinessManager the way a cloud update would, then asks the
 * DefenceManager singleton for matching rules. Rules are separated by "^^" and fields by ";":
 * host, URL prefix and two flags written as 1 or 0. A malformed entry such as "bad;entry" does not
 * stop the other rules from loading. The off-net check reads two switches from the shared
 * GlobalSettings, so the test turns OFFNET_EANBLE back off at the end.
 */
package com.uc.webview.network.dns;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.settings2.CoreBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Anti-hijack rules: the cloud's URL rule list reaches the defence table the request asks before it
 * goes out, and the off-net switches decide whether the loader holds a host's loads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefenceManagerTest {

    @Test
    public void cloudUrlRulesAreFoundByHostAndPrefix() {
        CoreBusinessManager.getBusinessInfo(1);
        CoreBusinessManager.getInstance().updateBusinessInfo(1, 1, "bwlist_ucswitch_domain",
                "Pay.example;http://pay.example/order;1;0^^pay.example;http://pay.example/;0;1^^bad;entry");
        DefenceManager defence = DefenceManager.getInstance();
        // The first rule whose prefix starts the URL wins; the host must match exactly.
        UrlRule order = defence.findUrlRule("pay.example", "http://pay.example/order/7");
        // The first rule's host is written "Pay.example", so host matching ignores case; its flags
        // "1;0" give firstFlag true and secondFlag false.
        assertNotNull(order);
        assertTrue(order.firstFlag);
        assertFalse(order.secondFlag);
        // "/help" misses the "/order" prefix and falls through to the second rule, whose "0;1"
        // sets secondFlag.
        UrlRule other = defence.findUrlRule("pay.example", "http://pay.example/help");
        assertTrue(other.secondFlag);
        // A subdomain does not match the rule's host, so no rule is found.
        assertNull(defence.findUrlRule("www.pay.example", "http://www.pay.example/order"));
        // The same object comes back on a second lookup, so rules are not rebuilt for each query.
        assertSame(order, defence.findUrlRule("pay.example", "http://pay.example/order"));

        GlobalSettings settings = GlobalSettings.getInstance();
        // While neither switch is set, the host is not held back.
        assertFalse(defence.isOffNetForHost("pay.example"));
        settings.setBoolValue("OFFNET_EANBLE", true);
        settings.setBoolValue("OFFNET_ON", true);
        assertTrue(defence.isOffNetForHost("pay.example"));
        settings.setBoolValue("OFFNET_ON", false);
        // Both switches have to be on; with OFFNET_EANBLE still true, turning OFFNET_ON off makes
        // the check false again.
        assertFalse(defence.isOffNetForHost("pay.example"));
        settings.setBoolValue("OFFNET_EANBLE", false);
    }
}
