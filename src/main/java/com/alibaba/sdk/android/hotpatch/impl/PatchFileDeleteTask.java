/*
 * Deletes every listed patch file that exists and swallows any error; elements must be strings,
 * since each is cast while iterating.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import com.pnf.dex2jar0;

import java.io.File;
import java.util.List;

final class PatchFileDeleteTask implements Runnable {
    final HotPatchManagerImpl manager;
    final List filePaths;
    
    PatchFileDeleteTask(HotPatchManagerImpl manager, List filePaths) {
        this.manager = manager;
        this.filePaths = filePaths;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // An error ends the loop, so paths after the failing entry are not attempted.
        try {
            for (String apkLocalPath : (List<String>)filePaths) {
                File file = new File(apkLocalPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable t) {
            // 静默删除，不对外捕获异常
        }
    }
}
