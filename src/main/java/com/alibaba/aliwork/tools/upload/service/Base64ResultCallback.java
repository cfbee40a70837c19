package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.Base64TransCallback;

/**
 * Passes the Base64 text on as a successful result. The content is null when the file could not be
 * read, which is passed on as a failure.
 */
final class Base64ResultCallback implements Base64TransCallback {
    final UploadImgService service;

    Base64ResultCallback(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(String content) {
        if (content == null) {
            service.finishWithResult(
                    "load failed", null, false, null);
            return;
        }
        service.finishWithResult(
                "load success", content, true, null);
    }
}
