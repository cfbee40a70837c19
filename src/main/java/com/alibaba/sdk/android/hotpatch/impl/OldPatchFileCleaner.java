/*
 * Deletes stale patch files from one directory as a background task. A regular file is removed
 * when its name starts with none of the keep prefixes and its last-modified time is earlier than
 * the cutoff; subdirectories are never touched.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import com.pnf.dex2jar0;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 清理旧的补丁文件
 */
final class OldPatchFileCleaner implements Runnable {
    final HotPatchManagerImpl manager;
    final File directory;
    final List keepPrefixes;
    /**
     * Milliseconds since the epoch, compared with File.lastModified(), so a file stamped exactly
     * at the cutoff is kept.
     */
    final long cutoffTime;

    OldPatchFileCleaner(HotPatchManagerImpl manager, File directory, List keepPrefixes, long cutoffTime) {
        this.manager = manager;
        this.directory = directory;
        this.keepPrefixes = keepPrefixes;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        File[] files = directory.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                String fileName = file.getName();
                boolean skip = false;
                Iterator iterator = this.keepPrefixes.iterator();
                while (iterator.hasNext()) {
                    // One matching prefix is enough to protect a file, so the loop stops at the
                    // first match.
                    if (fileName.startsWith((String) iterator.next())) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    if (file.lastModified() < cutoffTime) {
                        file.delete();
                    }
                }
            }
        }
    }
}
