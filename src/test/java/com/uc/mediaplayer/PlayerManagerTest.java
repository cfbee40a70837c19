/*
 * Sets the device brand and model through ShadowBuild, with SDK level 35 from Config, and checks
 * the flags that device rules write to GlobalSettings. PlayerManager.applyDeviceRule with kind 0
 * sets "ucvideoview", kind 1 sets "force_systemplayer" and kind 2 sets
 * "systemplayerandroidversion". The first test reaches the same code from the host side through
 * CoreBusinessManager. tearDown clears all three flags.
 */
package com.uc.mediaplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webkit.GlobalSettings;
import com.uc.webkit.sdk.CoreFactoryImpl;
import com.uc.webview.business.settings2.CoreBusinessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The server's device lists that force the system player (business rules 19, 25 and 26): brand and
 * model lists of "^^"-separated patterns, and one SDK range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class PlayerManagerTest {
    private static boolean setting(String key) {
        return GlobalSettings.getInstance().getBoolValue(key);
    }

    @After
    public void tearDown() {
        for (String key : new String[] {"ucvideoview", "force_systemplayer", "systemplayerandroidversion"}) {
            GlobalSettings.getInstance().setBoolValue(key, false);
        }
    }

    /**
     * Rule 25 as the host hands it on: it asks the core which lists it takes, then updates one
     * (UCMobileWebKit.updateBussinessInfo passes it to the business manager).
     */
    @Test
    public void aModelListFromTheHostChoosesTheSystemPlayer() {
        ShadowBuild.setModel("GT-I9300");
        // The host first asks business info 1 for its keys, and "force_systemplayer_list" must be
        // one of them.
        assertTrue(CoreFactoryImpl.getBusinessInfo(1).containsKey("force_systemplayer_list"));
        // Of the two patterns, "gt-i930.*" matches the lower-cased model "gt-i9300", so the flag
        // is set.
        CoreBusinessManager.getInstance().updateBusinessInfo(1, 1, "force_systemplayer_list", "xiaomi^^gt-i930.*");
        assertTrue(setting("force_systemplayer"));
    }

    @Test
    public void deviceListsChooseTheSystemPlayer() {
        PlayerManager manager = PlayerManager.getInstance();
        ShadowBuild.setBrand("Samsung");
        ShadowBuild.setModel("GT-I9300");

        // "sams.*" matches the brand once it is lower-cased to "samsung".
        manager.applyDeviceRule("xiaomi^^sams.*", 0);
        assertTrue(setting("ucvideoview"));
        // Neither pattern matches, and the flag goes back to false, since every call rewrites it.
        manager.applyDeviceRule("xiaomi^^huawei", 0);
        assertFalse(setting("ucvideoview"));
        // "*" alone matches every device; a pattern must match the whole (lower-cased) name
        manager.applyDeviceRule("*", 1);
        assertTrue(setting("force_systemplayer"));
        // "i930.*" fails against "gt-i9300" because the pattern has to cover the whole name from
        // its start.
        manager.applyDeviceRule("i930.*", 1);
        assertFalse(setting("force_systemplayer"));

        // SDK 35: below the first level, equal to a middle one, or above the last
        manager.applyDeviceRule("36,38,40", 2);
        // 35 is below the first level, 36.
        assertTrue(setting("systemplayerandroidversion"));
        manager.applyDeviceRule("20,35,40", 2);
        // 35 equals the middle level.
        assertTrue(setting("systemplayerandroidversion"));
        manager.applyDeviceRule("20,34,40", 2);
        // 35 is not below 20, not equal to 34 and not above 40.
        assertFalse(setting("systemplayerandroidversion"));
        // an empty end is an open bound, which is never passed
        manager.applyDeviceRule(",30,34", 2);
        // The open start adds nothing here; 35 is above the last level, 34.
        assertTrue(setting("systemplayerandroidversion"));
        manager.applyDeviceRule("20,30,", 2);
        // The open end is never passed, and 35 is neither below 20 nor equal to 30.
        assertFalse(setting("systemplayerandroidversion"));
        manager.applyDeviceRule("20,40,30", 2);
        // With the levels out of order, 35 gives false even though it is above the last level, 30.
        assertFalse(setting("systemplayerandroidversion"));
    }
}
