package com.uc.webview.business.stat.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text form statistics are saved in (counters and strings: CoreStatManagerTest): a group keeps its fold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatItemTest {

    @Test
    public void aGroupDecodesBackWithItsFold() {
        // Rows with the same merge key fold into one row, and the fold survives the round trip.
        StatGroup group = new StatGroup(StatCategory.CORE_SERIALIZE, "u3jz_sfs", "key");
        for (int n = 1; n <= 2; n++) {
            MapValue row = StatGroup.newItem();
            row.setString("key", "u3jz_ts");
            row.setInt("cn", n);
            group.addItem(row);
        }
        StatItem decoded = StatItem.decodeAll(group.encode())[0];
        assertTrue(decoded instanceof StatGroup);
        assertEquals(StatCategory.CORE_SERIALIZE, decoded.getType());
        assertEquals("u3jz_sfs", decoded.getKey());
        assertEquals(group.getContent(), decoded.getContent());
        assertTrue(decoded.getContent().contains("cn=3"));
        assertEquals(0, StatItem.decodeAll("not base64 !").length);
    }
}
