/*
 * Continues the image flow once the picked image has a working file. If readExifRotation reports a
 * rotation, the image is decoded and saved again; otherwise it goes straight to handleImageUri.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.FileActionCallBack;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;

final class ImageTempFileCallback implements FileActionCallBack {
    final UploadImgService service;

    ImageTempFileCallback(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onActionCompleted(Uri targetUri) {
        // Stored on the service first, because later steps such as BitmapPngSaveTask read
        // service.imageUri from the service instead of taking it as an argument.
        service.imageUri = targetUri;
        int angle = UploadImgService.readExifRotation(service.imageUri.getPath());
        // Only a positive angle takes the decode-and-save path; zero or less goes straight on.
        if (angle > 0) {
            LoadingDialog.show(service.activity, -1, "\u56fe\u7247\u5904\u7406\u4e2d\uff0c\u7a0d\u540e\u4e0a\u4f20...", false);
            Bitmap bitmap = UploadImgService.decodeScaledBitmap(service.imageUri, angle);
            service.saveBitmap(bitmap, service.imageUri.getPath());
        } else {
            service.handleImageUri(service.imageUri);
        }
    }
}
