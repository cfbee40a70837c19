/*
 * Checks the contract of DefaultAttributeMap. AttributeKey.valueOf returns one key per name, and
 * attr returns one holder per key. Absent values read as false or 0 through getBoolean and getInt.
 * Removing a value through getAndRemove or through the holder's remove also clears hasAttr.
 */
package com.selrovel.protocol.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultAttributeMapTest {

    @Test
    public void keysAreSharedByNameAndAttributesByKey() {
        assertSame(AttributeKey.valueOf("wifi-only"), Attributes.WIFI_ONLY);
        DefaultAttributeMap map = new DefaultAttributeMap();
        // Both calls return the same holder, so a value set through one attr call is seen through
        // every later one.
        assertSame(map.attr(Attributes.RETRY), map.attr(Attributes.RETRY));
    }

    @Test
    public void absentValuesReadAsFalseAndZero() {
        DefaultAttributeMap map = new DefaultAttributeMap();
        assertFalse(map.getBoolean(Attributes.ZIP));
        assertEquals(0, map.getInt(Attributes.SIZE_OF_BODY));
        map.attr(Attributes.SIZE_OF_BODY).set(42);
        map.attr(Attributes.ZIP).set(true);
        assertEquals(42, map.getInt(Attributes.SIZE_OF_BODY));
        assertTrue(map.getBoolean(Attributes.ZIP));
    }

    @Test
    public void getAndRemoveTakesTheValueAndTheKey() {
        DefaultAttributeMap map = new DefaultAttributeMap();
        map.attr(Attributes.NO_AUTH).set(true);
        assertEquals(Boolean.TRUE, map.getAndRemove(Attributes.NO_AUTH));
        assertFalse(map.hasAttr(Attributes.NO_AUTH));
        // A second getAndRemove on a key that is already gone returns null instead of throwing.
        assertNull(map.getAndRemove(Attributes.NO_AUTH));
        map.attr(Attributes.HEART_BEAT).set(true);
        map.attr(Attributes.HEART_BEAT).remove();
        assertFalse(map.hasAttr(Attributes.HEART_BEAT));
    }
}
