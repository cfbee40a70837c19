/*
 * Deletes a directory on one background HandlerThread, but only when its total size reaches a
 * given threshold. asyncRemoveDir packs the path and threshold into a message with what 101;
 * handleMessage then runs on the worker thread, measures the tree, renames it to a sibling named
 * tempdirtoberemoved and deletes that recursively. The handler and its thread are made on first
 * use and kept for the life of the process.
 */
package com.uc.webview.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.export.annotations.Jni;

import java.io.File;

class DirAsyncRemover extends Handler {
    /**
     * Set by getInstance and reused by every later request, so removals run one after another in
     * queue order on the same thread.
     */
    private static DirAsyncRemover sInstance;

    private DirAsyncRemover(Looper looper) {
        super(looper);
    }

    /**
     * Sums file lengths over the whole tree; a missing path, or a directory whose listFiles
     * returns null, counts as 0.
     */
    private static long getSize(File file) {
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        size += getSize(child);
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    private static DirAsyncRemover getInstance() {
        if (sInstance == null) {
            // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND; getLooper waits until the started
            // thread has its looper ready.
            HandlerThread handlerThread = new HandlerThread("DirAsyncRemoverThread", 10);
            try {
                handlerThread.start();
                sInstance = new DirAsyncRemover(handlerThread.getLooper());
            } catch (Exception e) {
            }
        }
        return sInstance;
    }

    @Jni
    public static void asyncRemoveDir(String path, long threshold) {
        DirAsyncRemover remover = getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putLong("threshold", threshold);
        // The caller returns at once; the size check and deletion happen later on the worker
        // thread.
        Message obtainMessage = remover.obtainMessage(101);
        obtainMessage.setData(bundle);
        obtainMessage.sendToTarget();
    }

    private void deleteRecursively(File file) {
        dex2jar0.setState(dex2jar0.isActive() ? 1 : 0);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        // Contents go before the directory itself because File.delete removes only
                        // empty directories; delete results are ignored, so anything left behind
                        // makes the final delete quietly fail.
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.delete();
                        }
                    }
                }
            }
            file.delete();
        }
    }

    @Override
    public void handleMessage(Message message) {
        dex2jar0.setState(dex2jar0.isActive() ? 1 : 0);
        switch (message.what) {
            case 101:
                String path = message.getData().getString("path");
                long threshold = message.getData().getLong("threshold");
                File file = new File(path);
                // With threshold 0 every path qualifies, even a missing one; with threshold
                // 1048576 a 500 KB tree is kept.
                if (getSize(file) >= threshold) {
                    // Move the directory aside, then delete it
                    File tempDir = new File(file.getParentFile().getPath() + "/tempdirtoberemoved");
                    // The delete below always targets the temp path, so the original directory is
                    // removed only if this rename succeeds.
                    file.renameTo(tempDir);
                    path = tempDir.getPath();
                    if (path != null) {
                        deleteRecursively(new File(path));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
