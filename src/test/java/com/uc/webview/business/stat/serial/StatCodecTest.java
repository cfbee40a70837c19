package com.uc.webview.business.stat.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The wire form of statistics entries: big-endian type and length headers, then the body. */
public class StatCodecTest {

    @Test
    public void entriesRoundTripWithBigEndianHeaders() {
        byte[] first = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.KEY - 1, new byte[]{9}));
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 9}, first);
        byte[] second = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_VALUE - 1, null));

        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        StatEntry[] decoded = StatCodec.decodeEntries(both);

        assertEquals(2, decoded.length);
        assertEquals(EntryTypeTable.KEY - 1, decoded[0].getType());
        assertArrayEquals(new byte[]{9}, decoded[0].getData());
        assertEquals(EntryTypeTable.ENTRY_VALUE - 1, decoded[1].getType());
        assertEquals(0, decoded[1].getData().length);
    }

    @Test
    public void decodingStopsAtUnknownTypeAndSkipsTruncatedBody() {
        byte[] good = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.GROUP - 1, new byte[]{1, 2}));
        byte[] unknown = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.getTable().length, new byte[]{3}));
        byte[] stream = new byte[good.length + unknown.length];
        System.arraycopy(good, 0, stream, 0, good.length);
        System.arraycopy(unknown, 0, stream, good.length, unknown.length);
        assertEquals(1, StatCodec.decodeEntries(stream).length);

        // The header claims 5 body bytes but only 1 follows: the entry is dropped, not read short.
        byte[] truncated = {0, 0, 0, 2, 0, 0, 0, 5, 7};
        assertEquals(0, StatCodec.decodeEntries(truncated).length);
    }
}
