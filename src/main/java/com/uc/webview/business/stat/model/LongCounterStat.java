/*
 * Holds a long counter tagged with a category and a key, and moves it to and from a tagged-entry
 * byte form through StatCodec, storing the count as eight big-endian bytes. parse rebuilds an
 * instance from body bytes and caches them, and merge adds in another long counter's value.
 * encodeBody and getContent cache their output. Any change to the count clears both caches so the
 * next read rebuilds them.
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.EntryTypeTable;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatCodec;
import com.uc.webview.business.stat.serial.StatEntry;
import com.uc.webview.business.stat.serial.StatItem;

public final class LongCounterStat extends StatItem {

    /**
     * Sums past Long.MAX_VALUE wrap to negative values.
     */
    private long count = 0;

    public LongCounterStat(StatCategory type, String key, long count) {
        this.count = count;

        setType(type);
        setKey(key);

    }

    /**
     * Entries may come in any order, and later ones of a kind overwrite earlier ones; absent
     * entries leave the key and category null and the count 0. Tags are the EntryTypeTable
     * constants minus one.
     */
    public static LongCounterStat parse(byte[] data) {
        StatEntry[] entries = StatCodec.decodeEntries(data);
        LongCounterStat stat = null;
        long count = 0;
        String key = null;
        StatCategory type = null;
        for (StatEntry entry : entries) {
            if (entry.getType() == EntryTypeTable.KEY - 1) {
                key = new String(entry.getData());
            } else if (entry.getType() == EntryTypeTable.CATEGORY - 1) {
                // The category int is an ordinal index into StatCategory.all(); an out-of-range
                // value throws ArrayIndexOutOfBoundsException.
                type = StatCategory.all()[StatCodec.bytesToInt(entry
                        .getData())];
            } else if (entry.getType() == EntryTypeTable.LONG_VALUE - 1) {
                // 8字节大端序
                byte[] b = entry.getData();
                // Each step shifts the total left one byte and adds the next byte masked to
                // 0..255, so bytes 00 00 00 00 00 00 01 00 give 256; a payload shorter than 8
                // bytes throws ArrayIndexOutOfBoundsException.
                count = b[0] & 0xFF;
                count = (count << 8) + (b[1] & 0xFF);
                count = (count << 8) + (b[2] & 0xFF);
                count = (count << 8) + (b[3] & 0xFF);
                count = (count << 8) + (b[4] & 0xFF);
                count = (count << 8) + (b[5] & 0xFF);
                count = (count << 8) + (b[6] & 0xFF);
                count = (count << 8) + (b[7] & 0xFF);
            }
        }
        stat = new LongCounterStat(type, key, count);
        // Caches the input wrapped in a LONG_COUNTER entry, so encodeBody hands it back without
        // re-encoding until the count changes.
        stat.encodedData = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.LONG_COUNTER - 1, data));
        return stat;
    }

    @Override
    public final void merge(StatItem item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Only a LongCounterStat is summed in; other items, CounterStat included, are ignored.
        if (item instanceof LongCounterStat) {
            count += ((LongCounterStat) item).count;
            this.encodedData = null;
            this.encodedString = null;
        }
    }

    @Override
    public final byte[] encodeBody() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // The body holds the CATEGORY, KEY and LONG_VALUE entries in that order, skipping the
        // first two when null; lengths are summed before one exact-size array is filled.
        if (encodedData == null) {
            int dataSize = 0;
            byte[] typeEntry = null;
            byte[] keyEntry = null;
            if (this.getType() != null) {
                typeEntry = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.CATEGORY - 1, StatCodec.intToBytes(this
                        .getType().ordinal())));
                dataSize += typeEntry.length;
            }
            if (this.getKey() != null) {
                keyEntry = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.KEY - 1, this.getKey()
                        .getBytes()));
                dataSize += keyEntry.length;

            }
            // Shifts run from 56 down to 0 and each byte cast keeps the low 8 bits, most
            // significant byte first; 256 becomes 00 00 00 00 00 00 01 00, the reverse of parse.
            byte[] countEntry = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.LONG_VALUE - 1,
                    new byte[]{(byte) (count >> 56), (byte) (count >> 48), (byte) (count >> 40),
                            (byte) (count >> 32), (byte) (count >> 24), (byte) (count >> 16),
                            (byte) (count >> 8), (byte) (count)}));
            dataSize += countEntry.length;

            byte[] data = new byte[dataSize];

            int pos = 0;

            if (typeEntry != null) {
                System.arraycopy(typeEntry, 0, data, pos, typeEntry.length);
                pos += typeEntry.length;
            }
            if (keyEntry != null) {
                System.arraycopy(keyEntry, 0, data, pos, keyEntry.length);
                pos += keyEntry.length;
            }
            System.arraycopy(countEntry, 0, data, pos, countEntry.length);

            encodedData = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.LONG_COUNTER - 1, data));

        }
        return encodedData;
    }

    @Override
    public final int itemCount() {
        // Returns the LONG_COUNTER value itself, one above the tag used inside encoded entries.
        return EntryTypeTable.LONG_COUNTER;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.copy();
    }

    @Override
    public final boolean equals(Object obj) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (obj == this)
            return true;
        if (!(obj instanceof LongCounterStat))
            return false;

        LongCounterStat other = (LongCounterStat) obj;

        String thisKey = this.getKey();
        String otherKey = other.getKey();
        StatCategory thisType = this.getType();
        StatCategory otherType = other.getType();

        // Equal when count, key and category match; a null key or category equals only null.
        return this.count == other.count
                && (thisKey == otherKey || (thisKey != null && thisKey
                .equals(otherKey)))
                && (thisType == otherType || (thisType != null && thisType
                .equals(otherType)));
    }

    @Override
    public final String getContent() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (encodedString == null) {
            encodedString = String.valueOf(count);
        }
        return encodedString;
    }

    @Override
    public final void reset() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (count != 0) {
            count = 0;
            this.encodedData = null;
            this.encodedString = null;
        }
        this.encodedData = null;
        this.encodedString = null;
    }

    @Override
    public final StatItem copy() throws CloneNotSupportedException {
        return super.copy();
    }

    @Override
    public final StatItem copyAndTransfer()
            throws CloneNotSupportedException {
        return super.copyAndTransfer();
    }

    @Override
    public final long getSize() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Length of the cached text once getContent has run, otherwise a fixed 4.
        return encodedString != null ? encodedString.length() : 4;
    }

    @Override
    public final String toString() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        return String.valueOf(count);
    }
}
