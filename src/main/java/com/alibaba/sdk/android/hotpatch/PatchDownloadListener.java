/*
 * Binds one patch's group, version and digest to a downloader callback, so each event the
 * manager's INSTANCE gets says which patch it concerns. Create one listener per download; it keeps
 * no state beyond those three values.
 */
package com.alibaba.sdk.android.hotpatch;

import com.alibaba.sdk.android.hotpatch.impl.HotPatchManagerImpl;
import com.taobao.update.DefaultDownloader;

/**
 * Passes the download of one patch on to the manager.
 */
public class PatchDownloadListener implements DefaultDownloader.Listener {
    private final String group;
    private final String version;
    private final String md5;

    public PatchDownloadListener(String group, String version, String md5) {
        this.group = group;
        this.version = version;
        this.md5 = md5;
    }

    @Override
    public void onDownloadFinish(String path) {
        // Only this event passes md5 on, together with the path of the downloaded file.
        HotPatchManagerImpl.INSTANCE.onDownloadFinsh(group, path, version, md5);
    }

    @Override
    public void onDownloadError(int errorCode, String message) {
        HotPatchManagerImpl.INSTANCE.onDownloadError(group, version, errorCode, message);
    }

    @Override
    public void onDownloadProgress(int progress) {
        HotPatchManagerImpl.INSTANCE.onDownloadProgress(group, version, progress);
    }
}
