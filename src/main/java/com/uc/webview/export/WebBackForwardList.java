/*
 * Exposes an android.webkit.WebBackForwardList held in mList through synchronized getters. mList
 * starts null and must be assigned before any getter is called, or the getter throws a
 * NullPointerException.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

@Api
public class WebBackForwardList {
    public android.webkit.WebBackForwardList mList = null;

    @Override
    public synchronized WebBackForwardList clone() {
        return null;
    }

    public WebHistoryItem createItem(android.webkit.WebHistoryItem webHistoryItem) {
        return null;
    }

    public synchronized int getCurrentIndex() {
        return this.mList.getCurrentIndex();
    }

    public synchronized WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem currentItem;
        currentItem = this.mList.getCurrentItem();
        // A missing native item yields null; otherwise the item goes through createItem, which in
        // this class returns null.
        return currentItem == null ? null : createItem(currentItem);
    }

    public synchronized WebHistoryItem getItemAtIndex(int i) {
        android.webkit.WebHistoryItem itemAtIndex;
        itemAtIndex = this.mList.getItemAtIndex(i);
        return itemAtIndex == null ? null : createItem(itemAtIndex);
    }

    public synchronized int getSize() {
        return this.mList.getSize();
    }
}
