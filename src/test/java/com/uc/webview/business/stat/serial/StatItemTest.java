package com.uc.webview.business.stat.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.webview.business.stat.model.CounterStat;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text form statistics are saved in: each kind decodes back to the same kind with its values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatItemTest {

    @Test
    public void eachKindDecodesBackToItself() {
        StatItem counter = StatItem.decodeAll(new CounterStat(StatCategory.CORE_STAT, "u3jz_upfsucess", 3).encode())[0];
        assertTrue(counter instanceof CounterStat);
        assertEquals(3, ((CounterStat) counter).getCount());
        assertEquals("u3jz_upfsucess", counter.getKey());
        assertEquals(StatCategory.CORE_STAT, counter.getType());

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

        StatItem text = StatItem.decodeAll(new StringValue(StatCategory.CORE_STAT, "u3jz_err_page", "a;b").encode())[0];
        assertEquals("a;b", text.getContent());
        assertEquals(0, StatItem.decodeAll("not base64 !").length);
    }
}
