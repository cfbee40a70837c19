package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;

public interface UploadFileInteractor$ILoadFileCallBack {

    /**
     * Receives only the first entity of a non-empty upload result.
     */
    void onSuccess( UploadEntity image);

    /**
     * Carries no reason, so an empty result and an upload error look alike.
     */
    void onFailed();

}
