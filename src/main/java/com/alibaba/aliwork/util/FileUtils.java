/*
 * Deletes a directory tree depth first, because a directory can only be deleted once it is empty.
 */
package com.alibaba.aliwork.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    /**
     * Deletes the directory's contents and then the directory itself; false if anything stayed.
     */
    public static boolean deleteDir(File dir) {
        // Nothing to delete counts as success.
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps going after a failed child, so as much as possible is removed before
                // the result is reported.
                ok &= child.isDirectory() ? deleteDir(child) : child.delete();
            }
        }
        // dir.delete() is evaluated first, so it is tried even when a child failed; a plain file
        // passed in has no listing and is deleted here.
        return dir.delete() && ok;
    }
}
