/*
 * Tests that the config pushed under "motu_appmonitor_new"/"motu_appmonitor_config" reconfigures
 * app monitoring. STAT entries set the default and per-name sampling along with include or exclude
 * dimension filters. SYSTEM entries set the send-to-new-log-store flag, the background and
 * foreground periods, and log discarding. ConfigRegisterTask must run first to register the
 * listener. Each putConfig is handled on the main looper, so the looper is idled before anything
 * is read. A second, SYSTEM-only push then shows that the flags follow the newest config.
 */
package com.alibaba.mtl.appmonitor.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.mtl.appmonitor.event.EventType;
import com.alibaba.mtl.log.UTDC;
import com.alibaba.mtl.log.config.Config;
import com.alibaba.mtl.log.controller.LogController;
import com.taobao.wswitch.business.ConfigContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AuksConfigCenterTest {
    /**
     * STAT has a default sampling of 0 and two named entries at 10000. net includes only type
     * wifi, and page excludes name debug. SYSTEM has a non-numeric fg_interval, to show that an
     * unparsable value is ignored.
     */
    private static final String CONFIG = "{\"STAT\":{\"sampling\":0,"
            + "\"net\":{\"sampling\":10000,\"dimensions\":[{\"type\":{\"values\":\"[\\\"wifi\\\"]\",\"include\":1}}]},"
            + "\"page\":{\"sampling\":10000,\"dimensions\":[{\"name\":{\"values\":\"[\\\"debug\\\"]\",\"include\":0}}]}},"
            + "\"SYSTEM\":{\"useut\":\"1\",\"bg_interval\":\"600\",\"fg_interval\":\"x\",\"discardap\":1}}";

    @Test
    public void pushedConfigSetsSamplingAndSystemFlags() {
        new ConfigRegisterTask(RuntimeEnvironment.getApplication()).run();
        // The foreground period is captured before the push, so the test can show later that
        // fg_interval "x" left it unchanged.
        long foreground = Config.getForegroundPeriod();
        ConfigContainer.getInstance().putConfig("motu_appmonitor_new", "motu_appmonitor_config", CONFIG);
        // The pushed config is applied through the main looper, so nothing changes until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        EventSampler stat = CacheKeyGenerator.getInstance().getSampler(EventType.STAT);
        assertTrue(stat.isSampled("net", 9999, Collections.singletonMap("type", "wifi")));
        // net at 0 is rejected for type 2g, and also when the type dimension is missing. The
        // include filter needs the listed value to be present.
        assertFalse(stat.isSampled("net", 0, Collections.singletonMap("type", "2g")));
        assertFalse(stat.isSampled("net", 0, Collections.<String, String>emptyMap()));
        // The page filter excludes only debug, so any other name, home for example, passes.
        assertTrue(stat.isSampled("page", 0, Collections.singletonMap("name", "home")));
        assertFalse(stat.isSampled("page", 0, Collections.singletonMap("name", "debug")));
        // A name without its own entry falls back to STAT's default sampling of 0 and is rejected,
        // even with null dimensions.
        assertFalse(stat.isSampled("other", 0, null));
        // The STAT config leaves ALARM's sampler alone, so it still accepts net with no
        // dimensions.
        assertTrue(CacheKeyGenerator.getInstance().getSampler(EventType.ALARM).isSampled("net", 9999, null));

        // useut "1" clears bSendToNewLogStore, and discardap 1 turns discarding on.
        assertFalse(UTDC.bSendToNewLogStore);
        assertEquals(600, Config.getBackgroundPeriod());
        assertEquals(foreground, Config.getForegroundPeriod());
        assertTrue(LogController.getInstance().isDiscarding());

        // The second config carries only SYSTEM with useut "0". The flag flips back, and
        // discarding turns off now that discardap is absent.
        ConfigContainer.getInstance().putConfig("motu_appmonitor_new", "motu_appmonitor_config", "{\"SYSTEM\":{\"useut\":\"0\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UTDC.bSendToNewLogStore);
        assertFalse(LogController.getInstance().isDiscarding());
        // After the second push, the STAT sampler still rejects net for type 2g.
        assertFalse(CacheKeyGenerator.getInstance().getSampler(EventType.STAT).isSampled("net", 9999, Collections.singletonMap("type", "2g")));
    }
}
