/*
 * Base for statistics items that carry a category and a key, while subclasses supply body
 * encoding, content, merging, size and reset. report hands a copy to CoreStatManager through
 * StatHandler and then resets the original. decodeAll rebuilds items from a Base64 string of
 * StatCodec entries, choosing the subclass through EntryTypeTable.
 */
package com.uc.webview.business.stat.serial;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.stat.model.CounterStat;
import com.uc.webview.business.stat.model.LongCounterStat;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;

import java.util.ArrayList;

public abstract class StatItem implements Cloneable {

    private StatCategory statType = null;
    private String key = null;
    private long parseTime = 0;

    /**
     * Encoded buffers that copyAndTransfer moves to the copy instead of sharing them.
     */
    public byte[] encodedData = null;
    public String encodedString = null;

    public abstract byte[] encodeBody();

    public final String encode() {
        byte[] data = null;
        data = this.encodeBody();
        // Base64 with flags 3, the same flags decodeAll decodes with.
        byte[] encodeData = Base64.encode(data, 3);
        return new String(encodeData);
    }

    public abstract String getContent();

    public abstract void merge(StatItem obj);

    public abstract int itemCount();

    public abstract long getSize();

    public abstract void reset();

    public final void setType(StatCategory type) {
        this.statType = type;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final StatCategory getType() {
        return this.statType;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public int hashCode() {
        throw new UnsupportedOperationException("not implemented method.");
    }

    public StatItem copy() throws CloneNotSupportedException {
        return (StatItem) super.clone();
    }

    /**
     * The copy takes the encoded buffers and the original drops its references, so after report
     * resets the original, only the copy holds them.
     */
    public StatItem copyAndTransfer() throws CloneNotSupportedException {
        StatItem item = (StatItem) super.clone();
        item.encodedData = this.encodedData;
        this.encodedData = null;
        item.encodedString = this.encodedString;
        this.encodedString = null;
        return item;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public final void report() {
        // Items without a key or category are neither reported nor reset.
        if (StatHandler.getInstance() == null || this.key == null || this.statType == null) {
            return;
        }
        try {
            StatHandler handler = StatHandler.getInstance();
            StatItem clone = this.copyAndTransfer();
            // In embedded SDK mode the copy is dropped, but the item is still reset below.
            if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
                // do nothing
            } else if (clone != null) {
                // On the main thread the copy is dispatched at once; elsewhere it is posted as
                // message 1 and handled by StatHandler on the main looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    StatHandler.dispatch(clone);
                } else {
                    Message msg = handler.obtainMessage(1);
                    msg.obj = clone;
                    handler.sendMessage(msg);
                }
            }
        } catch (CloneNotSupportedException e) {
            // do nothing
        }
        // Runs after dispatching or posting, and also when cloning failed, so counting starts
        // over.
        this.reset();
    }

    @Override
    public String toString() {
        return this.getContent();
    }

    /**
     * Null or undecodable Base64 yields an empty array.
     */
    public static StatItem[] decodeAll(String data) {
        if (data == null) {
            return new StatItem[0];
        }
        ArrayList<StatItem> itemList = new ArrayList<StatItem>();
        byte[] stringbyte = null;
        try {
            stringbyte = Base64.decode(data.getBytes(), 3);
        } catch (IllegalArgumentException e) {
            return new StatItem[0];
        }
        for (StatEntry entry : StatCodec.decodeEntries(stringbyte)) {
            long start = SystemClock.currentThreadTimeMillis();
            int entryType;
            try {
                // The entry type indexes EntryTypeTable's table to pick the item class; an index
                // failure skips the entry.
                entryType = EntryTypeTable.getTable()[entry.type];
            } catch (Exception e) {
                continue;
            }
            StatItem item = null;
            switch (entryType) {
                case EntryTypeTable.BYTES:
                    item = StringValue.fromBytes(entry.data);
                    break;
                case EntryTypeTable.COUNTER:
                    item = CounterStat.parse(entry.data);
                    break;
                case EntryTypeTable.INT:
                    item = LongCounterStat.parse(entry.data);
                    break;
                case EntryTypeTable.MAP:
                    item = MapValue.fromBytes(entry.data);
                    break;
                case EntryTypeTable.STATGROUP:
                    item = StatGroup.parse(entry.data);
                    break;
                // Unknown kinds, and parsers that return null, leave the entry out.
                default:
                    break;
            }
            if (item != null) {
                // parseTime is the thread time spent parsing this one entry.
                item.parseTime = SystemClock.currentThreadTimeMillis() - start;
                itemList.add(item);
            }
        }
        return itemList.toArray(new StatItem[0]);
    }
}
