/*
 * Acts on the image action sheet's choice: item 4 opens the gallery picker and item 5 starts the
 * camera, each using the item id as request code so that FeedBackActivity.onActivityResult can
 * tell them apart.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.content.Intent;
import android.provider.MediaStore;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.util.MediaUtil;
import com.pnf.dex2jar0;

final class PickImageMenuListener implements ActionSheetMenu.MenuOnClickListener {
    final FeedBackActivity activity;

    PickImageMenuListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    /**
     * Cancelling needs no cleanup here.
     */
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onClick(int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (i) {
            case 4: // pick from gallery
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 4);
                break;
            case 5: // take a photo
                // If the camera is unavailable nothing happens, and cameraUri keeps its old value.
                if (MediaUtil.isCameraAvailable(activity)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Stored on the activity before launch, because the camera writes its photo to
                    // this URI and onActivityResult reads it back.
                    activity.cameraUri = MediaUtil.getOutputMediaFileUri(14);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
                    activity.startActivityForResult(cameraIntent, 5);
                }
                break;
            default:
                break;
        }
    }
}
