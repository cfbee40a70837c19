/*
 * Builds the page and delete requests of one message type's list and sends them through the global
 * RequestExecutor, passing the caller's callback straight through. The type lives in a field, so
 * setMsgType must come before loadPage.
 */
package com.alibaba.aliwork.bundle.message.interactors;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.List;

/**
 * Pages through the messages of one type, newest first: a page starts before the time of the last
 * message already shown.
 */
public final class MessageListInteractor {
    /**
     * Sent as the pageSize parameter of every page request.
     */
    public static final int PAGE_SIZE = 20;

    private final RequestExecutor requestExecutor =
            BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    private String msgType;

    public final void setMsgType(String type) {
        this.msgType = type;
    }

    /**
     * timestamp 0 asks for the first page.
     */
    public final void loadPage(long timestamp, ResponseCallback<List<MessageListItem>> callback) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/iwork/getMessageBoxList.json";
        request.method = NetworkRequest.Method.POST;
        // An unset type is sent as an empty string rather than left out.
        request.putParam("type", msgType == null ? "" : msgType);
        request.putParam("pageSize", String.valueOf(PAGE_SIZE));
        // Example: loadPage(0, cb) sends only type and pageSize, while loadPage(1500, cb) adds
        // timestamp=1500; a negative value is treated like 0.
        if (timestamp > 0L) {
            request.putParam("timestamp", String.valueOf(timestamp));
        }
        requestExecutor.execute(request, callback);
    }

    public final void deleteMessage(long messageId, ResponseCallback<Boolean> callback) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/iwork/deleteMessage.json";
        request.method = NetworkRequest.Method.POST;
        // Sent as decimal text, so id 42 goes out as "42".
        request.putParam("id", String.valueOf(messageId));
        requestExecutor.execute(request, callback);
    }
}
