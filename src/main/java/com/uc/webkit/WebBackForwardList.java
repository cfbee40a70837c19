/*
 * Keeps the Java copy of a view's history as a list plus a current index, guarded by the object's
 * lock. Native code appends entries and moves the index through the @Jni methods. Each of those
 * reports to the MenuHandler while still holding the lock. Readers get null for any index outside
 * the list, including -1 before the first entry.
 */
package com.uc.webkit;

import com.uc.webview.export.annotations.Jni;

import java.util.ArrayList;

/**
 * The back-forward list of one core view. The native side adds entries and moves the current
 * index; each change is passed to the view's MenuHandler.
 */
public class WebBackForwardList {
    private final MenuHandler callbacks;
    private final ArrayList<WebHistoryItem> items = new ArrayList<WebHistoryItem>();
    private int currentIndex = -1;

    WebBackForwardList(MenuHandler callbacks) {
        this.callbacks = callbacks;
    }

    public synchronized WebHistoryItem getCurrentHistoryItem() {
        return getItemAtIndex(this.currentIndex);
    }

    public synchronized int getCurrentIndex() {
        return this.currentIndex;
    }

    /** The entry at index, or null outside the list. */
    public synchronized WebHistoryItem getItemAtIndex(int index) {
        return index < 0 || index >= this.items.size() ? null : this.items.get(index);
    }

    public synchronized int getSize() {
        return this.items.size();
    }

    /** A new entry after the current one drops the entries that were ahead of it. */
    @Jni
    synchronized void addHistoryItem(WebHistoryItem item) {
        // Example: with entries A, B, C and the index at 0, adding D moves the index to 1, trims
        // the list to [A], then appends, leaving [A, D] with D current.
        this.currentIndex++;
        while (this.items.size() > this.currentIndex) {
            this.items.remove(this.items.size() - 1);
        }
        this.items.add(item);
        this.callbacks.sendNewHistoryItem(item);
    }

    @Jni
    synchronized void setCurrentIndex(int index) {
        this.currentIndex = index;
        this.callbacks.sendIndexChanged(getItemAtIndex(index), index);
    }

    static native void clearNativeHistory(int nativeFrame);

    static native void restoreIndex(int nativeFrame, int index);
}
