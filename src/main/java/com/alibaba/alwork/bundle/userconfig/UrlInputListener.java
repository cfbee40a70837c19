/*
 * Turns text typed into the edit dialog into navigation: the bundle router is asked for an intent
 * first, the raw text becomes an ACTION_VIEW intent when the router returns none, ACTION_VIEW
 * intents go through a confirmation dialog whose confirm button runs OpenUrlClickListener, and any
 * other intent is started at once.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.EditDialogFragment.EditInputListener;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Description:输入url监听
 */
final class UrlInputListener implements EditInputListener {

    /**
     * 持有fragment的引用
     */
    final UserConfigFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment UserConfigFragment
     */
    UrlInputListener(UserConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 用户完成输入
     *
     * @param inputMsg 输入url
     */
    @Override
    public void onEditInputComplete(String inputMsg) {
        Intent intent;
        try {
            intent = BundleLoader.getBundleContext().getRouterIntent(fragment.getActivity(), inputMsg);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setData(Uri.parse(inputMsg));
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e.getMessage());
                }
            }

            // A router intent whose action is ACTION_VIEW also gets the confirmation dialog, not
            // just the fallback intent built above.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                ConfirmDialog.show(fragment.getActivity(), "", "\u4f60\u8bbf\u95ee\u7684\u7f51\u5740\u5c06\u4ee5\u5916\u90e8\u6d4f\u89c8\u5668\u6253\u5f00,\u662f\u5426\u7ee7\u7eed?",
                        fragment.getString(ResourceIds.common_cancel),
                        fragment.getString(ResourceIds.common_confirm), null,
                        new OpenUrlClickListener(this, inputMsg, intent), null);
            } else {
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception in the block above, including one from startActivity when no activity
            // handles the intent, ends here with an error dialog.
            LoadingDialog.show(fragment.getActivity(), -1, "\u8f93\u5165url\u6709\u8bef", false);
        }
    }
}
