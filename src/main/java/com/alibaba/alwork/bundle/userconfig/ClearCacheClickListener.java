/*
 * Empties the app's caches on click: it deletes the internal and external cache directory trees,
 * clears the image pipeline's bitmap and encoded memory caches and its main and small-image disk
 * caches, clears the StorageService object cache and the ProfileService cache, then shows the
 * config_clear_success text.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.content.Context;
import android.view.View;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.util.FileUtils;
import com.alibaba.footstone.loader.BundleLoader;

import java.io.File;

/**
 * Description:清理缓存监听
 */
final class ClearCacheClickListener implements View.OnClickListener {
    /**
     * 持有外部类引用
     */
    final UserConfigFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment Fragment
     */
    ClearCacheClickListener(UserConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 清理缓存
     *
     * @param view 点击的View
     */
    @Override
    public void onClick(View view) {
        Context context = fragment.mPresenter.context;
        // Only the directory deletion is inside this try; a failure there is swallowed so the
        // image and service caches below are still cleared.
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                FileUtils.deleteDir(cacheDir);
            }
            // getExternalCacheDir returns null when shared storage is unavailable, which the null
            // check covers.
            cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                FileUtils.deleteDir(cacheDir);
            }
        } catch (Exception ignore) {
            // ignore
        }

        com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getBitmapCountingMemoryCache().clear();
        com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().clearAll();
        com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getSmallImageFileCache().clearAll();
        com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getEncodedCountingMemoryCache().clear();
        BundleLoader.getBundleContext().getGlobalService(StorageService.class)
                .getObjCache().clearCache();
        BundleLoader.getBundleContext().getGlobalService(ProfileService.class).clearCache();

        // The message appears even if directory deletion threw, since that exception stops above;
        // an exception from the cache calls before this line would skip it.
        LoadingDialog.showText(fragment.getActivity(), fragment.getString(ResourceIds.config_clear_success));
    }

}
