/*
 * Acts on a resolved scan on the handler thread. A "url" type is routed to an intent for
 * handleResult, while any other type's data is shown as a message. Progress is then hidden, and
 * the scan-flag reset is scheduled whether or not a view is attached.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.content.Intent;

import com.alibaba.aliwork.bundle.qrcode.domains.QrcaptureEntity;
import com.alibaba.footstone.loader.BundleLoader;

final class QuerySuccessTask implements Runnable {
    final QueryCallback callback;
    final QrcaptureEntity entity;

    QuerySuccessTask(QueryCallback callback, QrcaptureEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        QrScanPresenter presenter = callback.presenter;
        if (entity.getType().equals("url")) {
            // If no router intent comes back, handleResult falls back to a view intent built from
            // the same data.
            Intent routerIntent = BundleLoader.getBundleContext().getRouterIntent(presenter.context, entity.getData());
            if (presenter.view != null) {
                presenter.view.handleResult(routerIntent, entity.getData());
            }
        } else {
            if (presenter.view != null) {
                presenter.view.showToast(entity.getData());
            }
        }

        if (presenter.view != null) {
            presenter.view.dismissProcessing();
        }
        presenter.scheduleScanReset(presenter.handler);
    }
}
