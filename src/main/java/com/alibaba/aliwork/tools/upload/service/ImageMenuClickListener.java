package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu.MenuOnClickListener;

final class ImageMenuClickListener implements MenuOnClickListener {
    final UploadImgService service;

    ImageMenuClickListener(UploadImgService service) {
        this.service = service;
    }

    @Override
    public void onClick(int rsId) {
        // Id 13 opens the camera and 12 the gallery, as initLoadImg builds the menu. Any other id
        // is ignored.
        if (rsId == 13) {
            service.startCapture();
        } else if (rsId == 12) {
            service.startLocalSelect();
        }
    }

    @Override
    public void onCancel() {
        // Dismissing the sheet cancels the whole upload.
        service.finishWithError(10, "user canceled");
    }
}
