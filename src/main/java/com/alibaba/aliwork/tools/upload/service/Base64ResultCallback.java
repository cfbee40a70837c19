package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.Base64TransCallback;

/**
 * Passes the Base64 text on as a successful result. The content is null when the file could not be
 * read.
 */
final class Base64ResultCallback implements Base64TransCallback {
    final UploadImgService service;

    Base64ResultCallback(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(String content) {
        service.finishWithResult(
                "load success", content, true, null);
    }
}
