/*
 * One static table maps each integer key to its source. Both methods lock the class, a later
 * register for the same key replaces the earlier one, and find returns null for an unknown key.
 */
package com.uc.media;

import android.util.SparseArray;

/**
 * The sources of the values the player asks the app for, by key type.
 */
public final class ExternalValueRegistry {
    private static final SparseArray<ExternalValueSource> sources = new SparseArray<>();

    public static synchronized void register(int key, ExternalValueSource source) {
        sources.put(key, source);
    }

    static synchronized ExternalValueSource find(int key) {
        return sources.get(key);
    }
}
