/*
 * Holds an int counter tagged with a category and a key, and converts it to and from a
 * tagged-entry byte form through StatCodec. parse rebuilds a counter from body bytes, while merge
 * and increment change the count. encodeBody and getContent build the binary and text forms and
 * cache them. Each change to the count clears both caches so the next read rebuilds them, and
 * parse fills the binary cache straight from its input.
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.EntryTypeTable;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatCodec;
import com.uc.webview.business.stat.serial.StatEntry;
import com.uc.webview.business.stat.serial.StatItem;

/**
 * 数量统计项，可执行数量的增量操作。
 */
public class CounterStat extends StatItem {

    /**
     * int arithmetic, so sums past Integer.MAX_VALUE wrap to negative values.
     */
    private int count = 0;

    public CounterStat(StatCategory type, String key, int count) {
        this.count = count;

        setType(type);
        setKey(key);
    }

    /**
     * Reads the entries of a counter body, as laid out by encodeBody, in any order; a later entry
     * of the same kind overwrites an earlier one, and missing entries leave the key and category
     * null and the count 0. Wire tags are the EntryTypeTable constants minus one.
     */
    public static CounterStat parse(byte[] data) {
        StatEntry[] entries = StatCodec.decodeEntries(data);
        CounterStat stat = null;
        int count = 0;
        String key = null;
        StatCategory type = null;
        for (StatEntry entry : entries) {
            if (entry.getType() == EntryTypeTable.KEY - 1) {
                // Decoded with the platform default charset, the same one getBytes uses in
                // encodeBody.
                key = new String(entry.getData());
            } else if (entry.getType() == EntryTypeTable.CATEGORY - 1) {
                // The category is stored as its ordinal, so the decoded int indexes
                // StatCategory.all(); a value outside that array throws
                // ArrayIndexOutOfBoundsException.
                type = StatCategory.all()[StatCodec.bytesToInt(entry.getData())];
            } else if (entry.getType() == EntryTypeTable.INT_VALUE - 1) {
                count = StatCodec.bytesToInt(entry.getData());
            }
        }
        stat = new CounterStat(type, key, count);
        // Wraps the input body in a COUNTER entry and caches it, so encodeBody returns these bytes
        // instead of re-encoding until the count changes.
        stat.encodedData = StatCodec.encodeEntry(new StatEntry(
                EntryTypeTable.COUNTER - 1, data));
        return stat;
    }

    /**
     * 合并统计数据。
     * <p/>
     * 可执行统计数据的增量操作。
     *
     * @param item
     *            需要合并的统计数据。
     */
    @Override
    public final void merge(StatItem item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Only another CounterStat is added in; any other item is ignored and the caches stay
        // intact.
        if (item instanceof CounterStat) {
            count += ((CounterStat) item).count;
            this.encodedData = null;
            this.encodedString = null;
        }
    }

    /**
     * 将统计项编码为字节数组。返回字节编码后的统计项内容。
     *
     * @return 字节编码后的统计项内容。
     */
    @Override
    public final byte[] encodeBody() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);

        // Rebuilds only after a change has cleared the cache. The body holds the CATEGORY, KEY and
        // INT_VALUE entries in that order, leaving out the first two when null; lengths are summed
        // first so one exact-size array can be filled.
        if (encodedData == null) {
            int dataSize = 0;
            byte[] typeEntry = null;
            byte[] keyEntry = null;
            if (this.getType() != null) {
                typeEntry = StatCodec.encodeEntry(new StatEntry(
                        EntryTypeTable.CATEGORY - 1, StatCodec.intToBytes(this
                        .getType().ordinal())));
                dataSize += typeEntry.length;
            }
            if (this.getKey() != null) {
                keyEntry = StatCodec.encodeEntry(new StatEntry(
                        EntryTypeTable.KEY - 1, this.getKey().getBytes()));
                dataSize += keyEntry.length;

            }
            byte[] countEntry = StatCodec.encodeEntry(new StatEntry(
                    EntryTypeTable.INT_VALUE - 1, StatCodec.intToBytes(count)));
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

            // The whole body becomes the payload of one COUNTER entry, the same wrapping parse
            // applies to its input.
            encodedData = StatCodec.encodeEntry(new StatEntry(
                    EntryTypeTable.COUNTER - 1, data));
        }
        return encodedData;
    }

    /**
     * 返回统计项的条目类型。
     *
     * @return 条目类型。
     */
    @Override
    public final int itemCount() {
        // Returns the COUNTER table value itself, one above the tag written into encoded entries.
        return EntryTypeTable.COUNTER;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.copy();
    }

    @Override
    public boolean equals(Object obj) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (obj == this)
            return true;
        if (!(obj instanceof CounterStat))
            return false;

        CounterStat other = (CounterStat) obj;

        String thisKey = this.getKey();
        String otherKey = other.getKey();
        StatCategory thisType = this.getType();
        StatCategory otherType = other.getType();

        // Equal when count, key and category match, each compared null-safely; instanceof lets a
        // subclass such as CustomCounterStat equal a CounterStat with the same fields.
        return this.count == other.count
                && (thisKey == otherKey || (thisKey != null && thisKey
                .equals(otherKey)))
                && (thisType == otherType || (thisType != null && thisType
                .equals(otherType)));
    }

    /**
     * 获取统计项的字符串内容。
     */
    @Override
    public String getContent() {
        // The decimal text stays cached until a change to the count clears it.
        if (encodedString == null) {
            encodedString = String.valueOf(count);
        }
        return encodedString;
    }

    /**
     * 复位已统计数据。计数器置零。
     */
    @Override
    public final void reset() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // The caches are cleared whether or not the count was already zero.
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
    public final StatItem copyAndTransfer() throws CloneNotSupportedException {
        return super.copyAndTransfer();
    }

    /**
     * 获取统计项占用空间大小。
     */
    @Override
    public final long getSize() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Gives the cached text length when present, otherwise a fixed 4; a count of 12345 reads
        // as 5 once getContent has run.
        return encodedString != null ? encodedString.length() : 4;
    }

    /**
     * 计数器增量操作。数值加1。
     */
    public final void increment() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        count++;
        this.encodedData = null;
        this.encodedString = null;
    }

    /**
     * 获取当前统计值。
     *
     * @return 当前统计值。
     */
    public final int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
