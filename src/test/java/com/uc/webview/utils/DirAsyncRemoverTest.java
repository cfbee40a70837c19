/*
 * Creates two folders, each holding one file of 10 or 100 bytes, and asks DirAsyncRemover to
 * remove each with a limit of 50 bytes. Removal runs on a separate thread, so the test polls up to
 * 100 times at 50 ms steps, about five seconds, until the big folder is gone. The small folder
 * must keep its file. No folder named "tempdirtoberemoved" may be left in the parent once removal
 * ends.
 */
package com.uc.webview.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The core's cache clean-up: a directory at or over the size limit is removed on a thread of its own. */
@RunWith(RobolectricTestRunner.class)
public class DirAsyncRemoverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removesOnlyADirectoryOverTheLimit() throws Exception {
        File small = dirWithBytes("small", 10);
        File big = dirWithBytes("big", 100);

        // 10 bytes is under the 50-byte limit, so this call must leave the folder in place.
        DirAsyncRemover.asyncRemoveDir(small.getPath(), 50);
        DirAsyncRemover.asyncRemoveDir(big.getPath(), 50);
        for (int i = 0; i < 100 && big.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(big.exists());
        assertFalse(new File(tmp.getRoot(), "tempdirtoberemoved").exists());
        assertTrue(new File(small, "sub/file").exists());
    }

    private File dirWithBytes(String name, int size) throws Exception {
        File dir = new File(tmp.getRoot(), name);
        File file = new File(dir, "sub/file");
        // mkdirs creates the folder and its sub folder in one call; the assertion fails early if
        // they already exist.
        assertTrue(file.getParentFile().mkdirs());
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return dir;
    }
}
