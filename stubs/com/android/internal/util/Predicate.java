/*
 * Stand-in for com.android.internal.util.Predicate, an interface of the Android platform of
 * Fresco 0.12.0's time that Android 8 and later (and so Robolectric's SDK 35) no longer hold.
 * Fresco's image pipeline (cache eviction by uri) is compiled against it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
