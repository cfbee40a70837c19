package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu.MenuOnClickListener;

final class ImageMenuClickListener implements MenuOnClickListener {
    final UploadImgService service;

    ImageMenuClickListener(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onClick(int rsId) {
        // Id 12 opens the camera and 13 the gallery. Any other id is ignored.
        if (rsId == 12) {
            service.openCamera();
        } else if (rsId == 13) {
            service.openGallery();
        }
    }

    @Override
    public void onCancel() {
        // Dismissing the sheet cancels the whole upload.
        service.cancelUpload("user canceled");
    }
}
