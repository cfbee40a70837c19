/*
 * Ends an image upload through UploadImgService.finishWithResult. Success carries the id of the
 * first uploaded entity; failure carries a fixed message.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.service.UploadService.UploadCallback;

import java.util.ArrayList;

final class ImageUploadCallback implements UploadCallback {
    final UploadImgService service;

    ImageUploadCallback(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The server's code and message are not forwarded, so every failure reports the same text.
        service.finishWithResult("upload file to server failed", null, false, null);
    }

    @Override
    public void onResult(ArrayList<UploadEntity> entities) {
        // An empty list or a null first entry counts as a failure.
        if (entities != null && entities.size() > 0 && entities.get(0) != null) {
            UploadEntity entity = entities.get(0);
            service.finishWithResult(
                    "load success", null, true, entity.getId());
        } else {
            service.finishWithResult(
                    "upload file to server failed", null, false, null);
        }
    }
}
