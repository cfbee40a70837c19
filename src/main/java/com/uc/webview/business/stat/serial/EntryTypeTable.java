/*
 * Names the entry kinds as ints from 1 to 11, with several aliases for the same value, and exposes
 * a table that maps a header type number to its kind.
 */
package com.uc.webview.business.stat.serial;

/**
 * Entry kinds of the encoded statistics. Each constant is one more than the type number written
 * into an entry's header (see StatCodec); the synonyms name the same kind seen from the item
 * classes and from the decoder.
 */
public final class EntryTypeTable {
    /** The item's StatCategory ordinal. */
    public static final int CATEGORY = 1;
    public static final int ENTRY_TYPE = CATEGORY;
    public static final int KEY = 2;
    public static final int ENTRY_KEY = KEY;
    public static final int ENTRY_VALUE = 3;
    public static final int INT_VALUE = 4;
    public static final int LONG_VALUE = 5;
    /** A StringValue. */
    public static final int ENTRY_STRING = 7;
    public static final int BYTES = ENTRY_STRING;
    /** A CounterStat. */
    public static final int COUNTER = 8;
    public static final int ENTRY_COUNTER = COUNTER;
    /** A LongCounterStat. */
    public static final int LONG_COUNTER = 9;
    public static final int ENTRY_LONG_COUNTER = LONG_COUNTER;
    /**
     * INT is an alias of LONG_COUNTER, so both equal 9.
     */
    public static final int INT = LONG_COUNTER;
    /** A MapValue. */
    public static final int ENTRY_MAP = 10;
    public static final int MAP = ENTRY_MAP;
    /** A StatGroup's rows. */
    public static final int MAP_VALUE = ENTRY_MAP;
    /** A StatGroup. */
    public static final int GROUP = 11;
    public static final int STATGROUP = GROUP;

    /**
     * Slot i holds i + 1 in all eleven slots; for example, slot 6 holds ENTRY_STRING (7), and slot
     * 5 holds 6, which has no named constant. Reordering or inserting values would break that
     * rule.
     */
    private static final int[] TABLE = {CATEGORY, KEY, ENTRY_VALUE, INT_VALUE, LONG_VALUE, 6,
            ENTRY_STRING, COUNTER, LONG_COUNTER, ENTRY_MAP, GROUP};

    private EntryTypeTable() {
    }

    /** Kind by header type number: getTable()[type] == type + 1. */
    public static int[] getTable() {
        // Returns the shared array itself, so a caller that writes to it changes it for every
        // other caller.
        return TABLE;
    }
}
