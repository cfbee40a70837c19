package com.uc.webview.business.settings2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.uc.webkit.GlobalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cloud settings handed to the core reach the settings and the access rules the core reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreBusinessManagerTest {

    @Test
    public void cloudParamIsStoredUnderItsCoreKey() {
        CoreBusinessManager.getBusinessInfo(2);
        GlobalSettings settings = GlobalSettings.getInstance();
        assertEquals(15, settings.getIntValue("RenderTime_Collect_Frequency"));

        CoreBusinessManager.getInstance().updateBusinessInfo(2, 1, "u3xr_sRdFreq", "30");
        assertEquals(30, settings.getIntValue("RenderTime_Collect_Frequency"));
        // A value that does not parse as the key's type leaves the old one.
        CoreBusinessManager.getInstance().updateBusinessInfo(2, 1, "u3xr_sRdFreq", "often");
        assertEquals(30, settings.getIntValue("RenderTime_Collect_Frequency"));
    }

    @Test
    public void cloudHostListDecidesAccessAndAFullReplaceDropsCachedAnswers() {
        CoreBusinessManager.getBusinessInfo(1);
        GlobalSettings settings = GlobalSettings.getInstance();
        CoreBusinessManager.getInstance().updateBusinessInfo(1, 1, "allow_popup_list", "*.b.example^^A.example");
        // 0 allows, 1 refuses; "*." entries match subdomains only.
        assertEquals(0, settings.isResourceAccessible("ResWinOpen", "x.b.example"));
        assertEquals(1, settings.isResourceAccessible("ResWinOpen", "b.example"));
        assertEquals(0, settings.isResourceAccessible("ResWinOpen", "a.example"));

        CoreBusinessManager.getInstance().updateBusinessInfo(1, 1, "allow_popup_list", "b.example");
        assertEquals(1, settings.isResourceAccessible("ResWinOpen", "x.b.example"));
        assertEquals(0, settings.isResourceAccessible("ResWinOpen", "b.example"));
    }
}
