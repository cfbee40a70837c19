package com.uc.webview.business.stat.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webview.business.stat.model.CounterStat;
import com.uc.webview.business.stat.model.StringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Statistics reported by the core are merged per key, handed to the shell for upload and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreStatManagerTest {

    @Test
    public void reportedItemsAreMergedUploadedAndSaved() throws Exception {
        CoreStatManager manager = CoreStatManager.getInstance();
        manager.initCoreStatFromString("");
        new CounterStat(StatCategory.CORE_STAT, "t_count", 2).report();
        new CounterStat(StatCategory.CORE_STAT, "t_count", 3).report();
        new StringValue(StatCategory.CORE_SERIALIZE, "t_saved", "v1").report();
        new StringValue(StatCategory.CORE_SERIALIZE, "t_saved", "v2").report();

        // The saved form is "key<~a~:!1!>encoded item<~a~;!1!>..."; it is empty until the
        // restored data (none here) has been loaded on its own thread.
        String saved = "";
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            saved = manager.getCoreStatSerializeString();
        }
        Map<String, String> byKey = new HashMap<String, String>();
        for (String pair : saved.split("<~a~;!1!>")) {
            String[] kv = pair.split("<~a~:!1!>");
            byKey.put(kv[0], kv[1]);
        }
        assertEquals(5, ((CounterStat) StatItem.decodeAll(byKey.get("t_count"))[0]).getCount());
        assertEquals("v2", StatItem.decodeAll(byKey.get("t_saved"))[0].getContent());
        assertEquals("v2", StatHandler.getSerialized(StatCategory.CORE_SERIALIZE, "t_saved").getContent());
        assertTrue(byKey.containsKey("u3jz_sfs"));

        String[] upload = manager.getCoreStatUploadString();
        assertTrue(Arrays.toString(upload), Arrays.asList(upload).contains("t_count<~a~:!1!>5"));
        assertFalse(Arrays.toString(manager.getCoreStatUploadString()).contains("t_count"));
    }
}
