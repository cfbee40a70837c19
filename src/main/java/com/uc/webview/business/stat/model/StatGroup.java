/*
 * Collects MapValue records under one category and key, and folds records together when they share
 * the values of the group's merge keys. addItem and merge find the first existing record that
 * matches on those keys, strip the keys from the incoming record and merge the rest into it, or
 * append it when nothing matches. With no merge keys, records are simply appended. encodeBody and
 * parse convert between the group and a GROUP entry holding the category, the key and the encoded
 * records, and getContent joins the records' text.
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.EntryTypeTable;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatCodec;
import com.uc.webview.business.stat.serial.StatEntry;
import com.uc.webview.business.stat.serial.StatItem;

import java.util.ArrayList;

public final class StatGroup extends StatItem {

    /**
     * Records in insertion order, which encodeBody, getContent and toString all follow.
     */
    private ArrayList<MapValue> items = new ArrayList<MapValue>();
    /**
     * Merge keys passed to MapValue.matches and remove; when empty, records are never combined.
     */
    private String[] keys = new String[]{};

    public StatGroup(StatCategory type, String key, String... keys) {
        setType(type);
        setKey(key);
        // Stores the varargs array as given, so a call with only a type and a key leaves the merge
        // keys empty.
        this.keys = keys;
        encodedData = null;
        encodedString = null;
    }

    /** The key first, then the merge keys, as one array. */
    public StatGroup(StatCategory type, String[] keyAndKeys) {
        // Splits the array into key and merge keys, so {"k","a","b"} gives key "k" and keys
        // {"a","b"}; a one-element array gives no merge keys, and an empty one throws
        // ArrayIndexOutOfBoundsException.
        this(type, keyAndKeys[0], java.util.Arrays.copyOfRange(keyAndKeys, 1, keyAndKeys.length));
    }

    public static StatGroup parse(byte[] data) {
        StatEntry[] entries = StatCodec.decodeEntries(data);
        // The body must start with a CATEGORY entry followed by a KEY entry, the order encodeBody
        // writes; null is returned otherwise, and when decodeEntries gives null or fewer than two
        // entries.
        if (entries == null || entries.length < 2
                || entries[0].getType() != EntryTypeTable.CATEGORY - 1
                || entries[1].getType() != EntryTypeTable.KEY - 1) {
            return null;
        }

        StatCategory type = StatCategory.all()[StatCodec
                .bytesToInt(entries[0].getData())];
        String key = new String(entries[1].getData());
        // A parsed group has no merge keys, so a later addItem appends records as they are, and
        // merging into it uses the other group's keys.
        StatGroup group = new StatGroup(type, key);
        for (int i = 2; i < entries.length; i++) {
            StatEntry entry = entries[i];
            // Only MAP_VALUE entries are read; other entries, and any record MapValue.fromBytes
            // returns null for, are skipped.
            if (entry.getType() == EntryTypeTable.MAP_VALUE - 1) {
                MapValue item = MapValue.fromBytes(entry
                        .getData());
                if (item != null) {
                    group.items.add(item);
                }
            }
        }

        // Caches the input wrapped in a GROUP entry, so encodeBody returns it until a change
        // clears the cache.
        group.encodedData = StatCodec.encodeEntry(new StatEntry(
                EntryTypeTable.GROUP - 1, data));

        return group;
    }

    public static MapValue newItem() {
        return new MapValue(null, null);
    }

    public final void addItem(MapValue item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (item != null) {
            boolean merged = false;
            if (keys != null && keys.length != 0) {
                for (MapValue mv : items) {
                    // Only the first matching record takes the merge; the incoming record loses
                    // its key fields before its remaining values go into that match.
                    if (merged = mv.matches(item, keys)) {
                        item.remove(keys);
                        mv.merge(item);
                        break;
                    }
                }
                if (!merged) {
                    items.add(item);
                }
                encodedData = null;
                encodedString = null;
            } else {
                items.add(item);
            }
        }
    }

    @Override
    public final void merge(StatItem item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (item instanceof StatGroup) {
            ArrayList<MapValue> others = ((StatGroup) item).items;
            // 优先使用被合并方的键，没有时使用自身的键
            boolean useOtherKey = ((StatGroup) item).keys != null
                    && ((StatGroup) item).keys.length > 0;
            String[] keysToUse = useOtherKey ? ((StatGroup) item).keys : this.keys;

            if (keysToUse != null && keysToUse.length > 0) {
                for (MapValue other : others) {
                    boolean merged = false;
                    for (MapValue mv : this.items) {
                        if (merged = mv.matches(other, keysToUse)) {
                            // This changes the other group's record in place, and unmatched
                            // records are added by reference, so both groups then hold the same
                            // MapValue objects.
                            other.remove(keysToUse);
                            mv.merge(other);
                            break;
                        }
                    }
                    if (!merged) {
                        this.items.add(other);
                    }
                }
            } else {
                for (MapValue other : others) {
                    this.items.add(other);
                }
            }
            this.encodedData = null;
            this.encodedString = null;
        }
    }

    @Override
    public final byte[] encodeBody() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (encodedData == null) {
            int dataSize = 0;
            // Category and key are required here, and a null one throws NullPointerException; the
            // layout of CATEGORY, then KEY, then each record's own encoding is what parse checks
            // for.
            byte[] typeEntry = StatCodec.encodeEntry(new StatEntry(
                    EntryTypeTable.CATEGORY - 1, StatCodec.intToBytes(this
                    .getType().ordinal())));
            dataSize += typeEntry.length;
            byte[] keyEntry = StatCodec.encodeEntry(new StatEntry(
                    EntryTypeTable.KEY - 1, this.getKey().getBytes()));
            dataSize += keyEntry.length;

            ArrayList<byte[]> itemEntries = new ArrayList<byte[]>();
            for (MapValue item : items) {
                byte[] entry = item.encodeBody();
                itemEntries.add(entry);
                dataSize += entry.length;
            }

            byte[] data = new byte[dataSize];

            int pos = 0;

            System.arraycopy(typeEntry, 0, data, pos, typeEntry.length);
            pos += typeEntry.length;

            System.arraycopy(keyEntry, 0, data, pos, keyEntry.length);
            pos += keyEntry.length;

            for (byte[] itemE : itemEntries) {
                System.arraycopy(itemE, 0, data, pos, itemE.length);
                pos += itemE.length;
            }

            encodedData = StatCodec.encodeEntry(new StatEntry(
                    EntryTypeTable.GROUP - 1, data));
        }
        return encodedData;
    }

    @Override
    public final int itemCount() {
        return EntryTypeTable.GROUP;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public final String getContent() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (encodedString == null) {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            for (MapValue item : items) {
                if (first) {
                    first = false;
                } else {
                    // Records are separated by "}\t" with nothing before the first, so records A
                    // and B give "A}\tB" and an empty group gives "".
                    builder.append("}\t");
                }
                builder.append(item.getContent());
            }
            encodedString = builder.toString();
        }
        return encodedString;
    }

    @Override
    public final void reset() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        items.clear();
        this.encodedData = null;
        this.encodedString = null;
    }

    @Override
    public final StatItem copy() throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // The copy gets its own list, filled with MapValue.copy results rather than this group's
        // record objects.
        StatGroup statGroup = (StatGroup) super.copy();
        statGroup.items = new ArrayList<MapValue>();
        for (MapValue item : items) {
            statGroup.items.add((MapValue) item.copy());
        }
        return statGroup;
    }

    @Override
    public final StatItem copyAndTransfer()
            throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        StatGroup statGroup = (StatGroup) super.copyAndTransfer();
        // After the base copy, this group continues with an empty list.
        items = new ArrayList<MapValue>();
        return statGroup;
    }

    @Override
    public final long getSize() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        long size = 0;
        // Uses the cached text length when present; otherwise each record counts as its size plus
        // 2 and each separator as 2, so three records of size 5 give 3*7 + 2*2 = 25.
        if (encodedString != null) {
            size = encodedString.length();
        } else {
            for (MapValue item : items) {
                size += item.getSize() + 2;
            }
            if (items.size() > 1) {
                size += (items.size() - 1) * 2;
            }
        }
        return size;
    }

    @Override
    public final String toString() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Frames the key and one record per line between two rule lines.
        StringBuilder builder = new StringBuilder(
                "\n===============================================================\n");
        builder.append(this.getKey());
        builder.append("\n");
        for (MapValue item : items) {
            builder.append(item.toString());
            builder.append("\n");
        }
        builder.append("\n===============================================================\n");
        return builder.toString();
    }
}
