/*
 * Runs on the handler thread after a failed query. It hides progress and shows the server's
 * message, and does neither once the view is detached.
 */
package com.alibaba.aliwork.bundle.qrcode;

final class QueryFailedTask implements Runnable {
    final QueryCallback callback;
    final String message;

    QueryFailedTask(QueryCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        if (callback.presenter.view != null) {
            callback.presenter.view.dismissProcessing();
            callback.presenter.view.showToast(message);
        }
    }
}
