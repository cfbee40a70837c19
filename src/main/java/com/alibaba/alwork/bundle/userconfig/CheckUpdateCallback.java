/*
 * Handles the outcome of a version-update check started by the presenter: the progress dialog is
 * closed, and a failure message is toasted.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.update.CheckUpdateService;

/**
 * 检查版本回调。
 */
final class CheckUpdateCallback implements CheckUpdateService.Callback {

    final UserConfigPresenter owner;

    CheckUpdateCallback(UserConfigPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result, String message) {
        if (owner.view != null) {
            owner.view.dissmissProcessDialog();
            // A successful check shows no toast.
            if (!result) {
                owner.view.showToast(message);
            }
        }
    }
}
