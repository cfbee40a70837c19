/*
 * Result callback of an image save that shows a success or failure message through LoadingDialog
 * in the stored context.
 */
package me.nereo.multi_image_selector;

import android.content.Context;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;

import me.nereo.multi_image_selector.utils.ImgFileUtils;

/**
 * Tells the user whether the image was saved.
 */
final class SaveCallback implements ImgFileUtils.SaveFileCallBack {
    final ImageFragment fragment;
    final Context context;

    SaveCallback(ImageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(boolean success) {
        // Passes -1 and false to LoadingDialog, as the other messages in these classes do.
        LoadingDialog.show(context, -1, context.getString(success ? StringRes.multi_save_suc_pic : StringRes.multi_save_fail_pic), false);
    }
}
