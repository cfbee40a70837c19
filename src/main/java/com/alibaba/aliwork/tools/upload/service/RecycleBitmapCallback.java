/*
 * Runs after a bitmap has been saved to a file. It makes that file's Uri the service's image,
 * frees the bitmap's pixels and starts compression.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.FileActionCallBack;

final class RecycleBitmapCallback implements FileActionCallBack {
    final UploadImgService service;
    final Bitmap bitmap;

    RecycleBitmapCallback(UploadImgService service, Bitmap bitmap) {
        this.service = service;
        this.bitmap = bitmap;
    }

    @Override
    public void onActionCompleted(Uri targetUri) {
        service.imageUri = targetUri;
        // Recycled only after the save has finished, when the pixels are on disk and no longer
        // needed in memory.
        bitmap.recycle();
        service.compressImage(service.imageUri);
    }
}
