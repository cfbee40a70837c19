/*
 * Extracts a zip archive into a destination directory using FileUtil. It creates the directory if
 * needed and skips entries whose path would resolve outside it.
 */
package com.alipay.mobile.nebula.appcenter.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Returns false when the archive is missing, the destination cannot be made a directory, or
     * any exception occurs; returns true once all entries are read, even if some were skipped or
     * not written.
     */
    public static boolean unzip(String zipPath, String destDir) {
        boolean result = false;

        if (!FileUtil.pathExists(zipPath)) {
            // nothing

        } else if (!FileUtil.ensureDirectory(destDir, true)) {
            // nothing

        } else {
            FileInputStream fileInputStream;

            byte[] buffer = new byte[8192];
            try {
                // The trailing separator keeps a sibling such as /data/app2 from passing a prefix
                // check against /data/app.
                String destRoot = new File(destDir).getCanonicalPath() + File.separator;
                fileInputStream = new FileInputStream(zipPath);
                ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);

                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String entryName = zipEntry.getName();

                    // Canonical form resolves "..", so the check below catches escapes: entry ../x
                    // under /data/app becomes /data/x and is skipped.
                    String path = destDir + "/" + entryName;
                    // skip entries that would land outside the destination directory
                    if (!new File(path).getCanonicalPath().startsWith(destRoot)) {
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        // Directory entries get no recovery, while file entries go through
                        // createFile with autoRecover, which deletes a plain file blocking a
                        // parent.
                        FileUtil.ensureDirectory(path);

                    } else if (!FileUtil.createFile(path, true)) {
                        // createFile fail, nothing

                    } else {
                        // write file
                        FileOutputStream outputStream = new FileOutputStream(path);
                        int len;
                        // Reads only the current entry; read returns -1 at that entry's end.
                        while ((len = zipInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.close();
                        zipInputStream.closeEntry();
                    }
                }

                zipInputStream.close();
                result = true;
            } catch (Exception ignored) {

            }
        }

        return result;
    }

}
