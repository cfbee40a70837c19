package com.uc.webview.business.useragent;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.uc.webkit.GlobalSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

/** The user agent the core sends: special hosts get theirs, others the one the setting picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerUserAgentManagerTest {
    private final int agentType = GlobalSettings.getInstance().getIntValue("UserAgentType");

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setIntValue("UserAgentType", agentType);
    }

    @Test
    public void specialHostsGetTheirAgentOthersFollowTheSetting() {
        InnerUserAgentManager agents = InnerUserAgentManager.getInstance();
        agents.setUserAgent("MobileUANone", "UA-none");
        agents.setUserAgent("MobileUAChrome", "UA-chrome");
        agents.setUserAgent("special.example", "UA-special");
        Vector<String> special = new Vector<String>();
        special.add("special.example");
        agents.setUserAgentControlList("ChinaSpecialHostList", special);
        GlobalSettings settings = GlobalSettings.getInstance();

        assertEquals("UA-special", settings.getUserAgent("fallback", "http://WWW.Special.example/page"));
        assertEquals("UA-none", settings.getUserAgent("fallback", "http://other.example/"));
        settings.setIntValue("UserAgentType", 2);
        assertEquals("UA-chrome", settings.getUserAgent("fallback", "http://other.example/"));
    }
}
