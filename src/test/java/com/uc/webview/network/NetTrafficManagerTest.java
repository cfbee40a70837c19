package com.uc.webview.network;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.uc.webkit.GlobalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The traffic accounting behind every request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTrafficManagerTest {

    @Test
    public void aNonNumericStaticSwitchPartKeepsTheManagerWorking() {
        GlobalSettings.getInstance().setStringValue("NetworkTrafficStaticSwitch", "1;5;ten;100");
        NetTrafficManager manager = NetTrafficManager.getInstance();
        // A changed setting is loaded again on the running manager.
        manager.loadStaticSwitch();
        assertSame(manager, NetTrafficManager.getInstance());
    }
}
