/*
 * Sends the message box requests through the global RequestExecutor and keeps the last loaded
 * boxes in a static list. loadData's MessageBoxListCallback stores the boxes through saveLocalData
 * before the caller's Callback sees them. markMsgRead zeroes counts in that list before telling
 * the server. Every read or write of the list synchronizes on the list itself, because responses
 * can arrive on the network client's executor.
 */
package com.alibaba.aliwork.bundle.message.interactors;

import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the message boxes from the server and keeps the last loaded boxes for the process, so
 * that the tab can be redrawn without a request.
 */
public final class MessageBoxInteractor {

    public interface Callback {
        void onLoadStarted();

        void onLoaded(List<MessageBoxItem> items);

        void onLoadFailed(String errorCode, String errorMsg);
    }

    /**
     * The boxes last loaded, shared by every tab instance of the process.
     */
    static final List<MessageBoxItem> localItems = new ArrayList<MessageBoxItem>();

    /**
     * Read once when the interactor is created, so the network bundle must have registered the
     * executor before any interactor exists.
     */
    private final RequestExecutor requestExecutor =
            BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    public final void loadData(boolean showLoading, Callback callback) {
        // With showLoading false the caller gets only onLoaded or onLoadFailed.
        if (showLoading) {
            callback.onLoadStarted();
        }
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/iwork/getMessageBoxes.json";
        request.method = NetworkRequest.Method.POST;
        requestExecutor.execute(request, new MessageBoxListCallback(callback));
    }

    /**
     * Clears the unread count of one type here and on the server.
     */
    public final void markMsgRead(String type) {
        synchronized (localItems) {
            for (MessageBoxItem item : localItems) {
                // A null type never matches here, so markMsgRead(null) changes no count but still
                // sends the request.
                if (item.getType() != null && item.getType().equals(type)) {
                    item.setUnreadCount(0);
                }
            }
        }
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/iwork/markMessageRead.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("type", type);
        requestExecutor.execute(request, new MarkReadCallback());
    }

    public final List<MessageBoxItem> getLocalData() {
        synchronized (localItems) {
            // A copy, so callers can iterate while a response swaps the list; the items are
            // shared, so a later zeroed count shows in earlier copies.
            return new ArrayList<MessageBoxItem>(localItems);
        }
    }

    static void saveLocalData(List<MessageBoxItem> items) {
        synchronized (localItems) {
            localItems.clear();
            // A null response empties the stored boxes.
            if (items != null) {
                localItems.addAll(items);
            }
        }
    }
}
