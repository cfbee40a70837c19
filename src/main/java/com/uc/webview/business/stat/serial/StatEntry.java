/*
 * An unchanging pair of a header type number, as indexed in EntryTypeTable's table, and its body
 * bytes. The array is kept as given and is not copied.
 */
package com.uc.webview.business.stat.serial;

/** One encoded entry: its header type number and its body. */
public final class StatEntry {
    public final int type;
    public final byte[] data;

    public StatEntry(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
