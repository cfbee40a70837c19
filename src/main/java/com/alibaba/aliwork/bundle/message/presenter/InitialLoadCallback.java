/*
 * Passes each step of a MessageBoxInteractor load unchanged to a MessageBoxPresenter. This lets a
 * load report to the presenter through a separate callback object.
 */
package com.alibaba.aliwork.bundle.message.presenter;

import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.message.interactors.MessageBoxInteractor;

import java.util.List;

/**
 * Callback of the first load of the boxes; hands every step on to the presenter.
 */
public final class InitialLoadCallback implements MessageBoxInteractor.Callback {
    /**
     * Held until the load answers, so the presenter stays reachable while a request is pending.
     */
    final MessageBoxPresenter presenter;

    public InitialLoadCallback(MessageBoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadStarted() {
        presenter.onLoadStarted();
    }

    @Override
    public void onLoaded(List<MessageBoxItem> items) {
        presenter.onLoaded(items);
    }

    @Override
    public void onLoadFailed(String errorCode, String errorMsg) {
        presenter.onLoadFailed(errorCode, errorMsg);
    }
}
