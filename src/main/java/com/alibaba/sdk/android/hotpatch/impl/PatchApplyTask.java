/*
 * Installs a downloaded patch APK for the manager. The file is renamed to a unique name, and that
 * path is passed to loadPatch. On success, the manager's currentPatch is recorded in
 * installedPatches under the patch name and saved, and the file of any replaced record is deleted.
 * On failure, the renamed file is removed. Success, failure and errors caught here all end by
 * calling advanceQueue so the manager can move on.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import android.util.Log;

import com.pnf.dex2jar0;

import java.io.File;

final class PatchApplyTask implements Runnable {
    final HotPatchManagerImpl manager;
    final String apkPath;
    final String version;
    final String patchName;
    final String extraInfo;

    PatchApplyTask(HotPatchManagerImpl manager, String apkPath, String version, String patchName, String extraInfo) {
        this.manager = manager;
        this.apkPath = apkPath;
        this.version = version;
        this.patchName = patchName;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            String localPath = apkPath;
            File file = new File(apkPath);
            File tempFile = null;
            File parentDir = file.getParentFile();
            String fileName = file.getName();
            int fileSuffixIndex = fileName.lastIndexOf(".");
            if (fileSuffixIndex != -1) {
                String fileNamePrefix = fileName.substring(0, fileSuffixIndex);
                // Example: "fix.apk" with version "2" becomes "fix_2_<millis>.apk" in the same
                // directory; a name with no dot keeps its original path.
                tempFile = new File(parentDir, fileNamePrefix + "_" + version + "_" + System.currentTimeMillis() + fileName.substring(fileSuffixIndex, fileName.length()));
                file.renameTo(tempFile);
                localPath = tempFile.getAbsolutePath();
            }
            final int errorCode = this.manager.loadPatch(patchName, localPath, version, extraInfo);
            // 尝试升级之后
            if (errorCode == 0) {
                this.manager.currentPatch.apkLocalPath = localPath;
                final HotPatchManagerImpl.HotPatchInfo oldHotpatchInfo = this.manager.installedPatches.put(patchName, this.manager.currentPatch);
                if (oldHotpatchInfo != null) {
                    if (oldHotpatchInfo.apkLocalPath != null) {
                        File oldHotpatchFile = new File(oldHotpatchInfo.apkLocalPath);
                        // The old file is kept when its path is the one just installed, so a
                        // re-install never deletes its own file.
                        if (oldHotpatchFile.exists() && !oldHotpatchInfo.apkLocalPath.equals(localPath)) {
                            oldHotpatchFile.delete();
                        }
                    }
                }
                this.manager.savePatch(this.manager.currentPatch);
            } else {
                Log.d("hotpatch", "skip the current updated hotpatch, the error code = " + errorCode);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // Error code 50 triggers processCurrentPatch only while patchPending is unset, the
                // same guard PatchDownloadFailureTask uses.
                if (errorCode == 50) {
                    if (!this.manager.patchPending) {
                        this.manager.patchPending = true;
                        this.manager.processCurrentPatch();
                    }
                }
            }
        } catch (Throwable t) {
            Log.d("hotpatch", "Fail to apply the patch name [" + patchName + "] apkPath [" + apkPath +"] version = [" + version + "], the error message is " + t.getMessage());
        }

        this.manager.advanceQueue();
    }
}
