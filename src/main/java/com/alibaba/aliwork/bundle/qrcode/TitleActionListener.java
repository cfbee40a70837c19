/*
 * Turns title bar taps into navigation. The picker result returns to
 * QRCaptureActivity.onActivityResult under REQUEST_CODE_GALLERY_IMG, which starts a
 * GalleryDecodeTask for the chosen image.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class TitleActionListener implements StandardTitleBar.OnActionListener {
    final QRCaptureActivity activity;


    TitleActionListener(QRCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public final void onActionClicked(View view, int actionId) {
        // Both back actions close the scanner. The next action opens the gallery picker.
        if(actionId == StandardTitleBar.VIEW_TYPE_BACK || actionId == StandardTitleBar.VIEW_TYPE_BACKTEXT){
            activity.finish();
        } else if (actionId == StandardTitleBar.VIEW_TYPE_NEXT){
            // ACTION_PICK on the external images URI returns a content URI, which
            // GalleryDecodeTask resolves to a file path.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, QRCaptureActivity.REQUEST_CODE_GALLERY_IMG);
        }
    }
}
