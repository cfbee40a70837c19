/*
 * Passes the result of image compression to UploadImgService: the compressed target Uri on
 * success, or the Uri compression started from.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.net.Uri;

import com.alibaba.aliwork.tools.upload.util.FileCompressTask.CompressCallBack;

final class CompressResultCallback implements CompressCallBack {
    final UploadImgService service;
    final Uri uri;

    CompressResultCallback(UploadImgService service, Uri uri) {
        this.service = service;
        this.uri = uri;
    }

    @Override
    public void onResult(boolean isSuccess, Uri targetUri) {
        // fall back to the original image when compression failed
        service.handleCompressedImage(isSuccess ? targetUri : uri);
    }
}
