/*
 * Runs after a bitmap has been saved to a file. It also points the service's imagePath at the new
 * file before freeing the bitmap and starting compression.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.FileActionCallBack;

final class RecycleBitmapUriCallback implements FileActionCallBack {
    final UploadImgService service;
    final Bitmap bitmap;

    RecycleBitmapUriCallback(UploadImgService service, Bitmap bitmap) {
        this.service = service;
        this.bitmap = bitmap;
    }

    @Override
    public void onActionCompleted(Uri targetUri) {
        service.imageUri = targetUri;
        // imagePath is updated together with imageUri, so both name the saved file.
        service.imagePath = service.imageUri.getPath();
        bitmap.recycle();
        service.compressImage(service.imageUri);
    }
}
