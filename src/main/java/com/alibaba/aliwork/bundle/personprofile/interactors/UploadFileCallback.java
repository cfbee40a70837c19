/*
 * Adapts the upload service's result to ILoadFileCallBack. A non-empty list reports only its first
 * UploadEntity as success, and a null or empty list or any upload error reports onFailed without
 * details.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.service.UploadService;
import com.pnf.dex2jar0;

import java.util.ArrayList;

/**
 * callback
 */
public final class UploadFileCallback  implements UploadService.UploadCallback {

    final UploadFileInteractor interactor;
    final UploadFileInteractor.ILoadFileCallBack callback;

    public UploadFileCallback(UploadFileInteractor interactor, UploadFileInteractor.ILoadFileCallBack callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResult(ArrayList<UploadEntity> ent) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (ent != null && ent.size() > 0) {
            // Any entities after the first are ignored.
            callback.onSuccess(ent.get(0));
        } else {
            callback.onFailed();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        // The error code and message are dropped here because onFailed takes no arguments.
        callback.onFailed();
    }

}
