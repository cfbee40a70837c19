/*
 * Wraps java.io.File operations on string paths and File objects: reading text as UTF-8, creating
 * files along with their parent directories, making directories, and deleting files or whole
 * trees. Most methods treat null or empty paths as a no-op that returns false or null, and they
 * log exceptions instead of throwing. createFile relies on getParentDirPath and ensureDirectory.
 * ensureDirectory relies on deleteFile to clear a plain file that blocks a directory path.
 */
package com.alipay.mobile.nebula.appcenter.util;

import android.text.TextUtils;

import com.alipay.mobile.nebula.util.H5Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * Decodes the stream as UTF-8 in 16384-char chunks until end of stream. On an exception it
     * returns whatever text was read so far. It never closes the stream, which stays the caller's
     * to close.
     */
    public static final String readToString(InputStream stream) {
        if (stream == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        final char[] buff = new char[16384];
        try {
            final InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            while (true) {
                final int len = reader.read(buff, 0, buff.length);
                if (len < 0) {
                    break;
                }
                sb.append(buff, 0, len);
            }
        } catch (Exception e) {
            H5Log.e("FileUtil", "Exception", e);
        }

        return sb.toString();
    }
    /**
     * Returns null when the file cannot be opened; the finally block closes the stream even if
     * reading fails.
     */
    public static final String readFile(String fileName) {
        String content = null;
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
            content = readToString(in);
        } catch (Exception e) {
            H5Log.e("FileUtil", "Exception", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return content;
    }

    /**
     * Deletes a file, or a directory by first deleting its children, since File.delete removes a
     * directory only when it is empty; a null or missing file returns true.
     */
    public static boolean deleteFile(File file) {
        boolean result = true;

        if (fileExists(file)) {
            if (file.isFile()) {
                result = file.delete();
            } else {
                File[] files = file.listFiles();
                for (int i=0; i<files.length; i++) {
                    result |= deleteFile(files[i]);
                }

                result |= file.delete();
            }
        }

        return result;
    }

    public static boolean createFile(String filePath) {
        return createFile(filePath, false);
    }

    /**
     * Returns true at once if anything, file or directory, already exists at the path. Otherwise
     * it creates missing parent directories and then the file, and returns false on empty input or
     * any failure.
     */
    public static boolean createFile(String filePath, boolean autoRecover) {
        boolean result = false;

        if (!TextUtils.isEmpty(filePath)) {
            if (pathExists(filePath)) {
                result = true;
            } else {
                String parentPath = getParentDirPath(filePath);
                // With autoRecover true, a plain file occupying the parent path is deleted so the
                // directory can be created there.
                ensureDirectory(parentPath, autoRecover);

                try {
                    File newFile = new File(filePath);
                    // createNewFile returns false if the file appeared between the existence check
                    // and this call.
                    result = newFile.createNewFile();
                } catch (Exception e) {
                    H5Log.e("FileUtil", "exception detail", e);
                }
            }
        }

        return result;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean ensureDirectory(String dirPath) {
        return ensureDirectory(dirPath, false);
    }

    /**
     * Returns whether something exists at dirPath after mkdirs, which also creates missing
     * ancestors; without autoRecover, a plain file at the path returns false.
     */
    public static boolean ensureDirectory(String dirPath, boolean autoRecover) {
        File dir = new File(dirPath);

        // an existing plain file is in the way; remove it only when allowed
        if (pathExists(dirPath) && !isDirectory2(dirPath)) {
            if (!autoRecover) {
                return false;
            }
            deleteFile(dir);
        }

        try {
            dir.mkdirs();
        } catch (Exception e) {
            H5Log.e("FileUtil", "exception detail", e);
        }

        return fileExists(dir);
    }

    public static String getParentPath(File file) {
        String result = null;

        if (file != null) {
            result = file.getParent();
        }

        return result;
    }


    public static boolean deletePath(String path) {
        boolean result = false;

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            result = deleteFile(file);
        }

        return result;
    }

    public static boolean pathExists(String path) {
        boolean exists = false;

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            exists = fileExists(file);
        }

        return exists;
    }

    /**
     * Canonicalises first so relative names still get a parent: "x.txt" with working directory /a
     * resolves to /a/x.txt and returns /a, whereas new File("x.txt").getParent() would be null.
     */
    public static String getParentDirPath(String filePath) {
        String result = null;
        if (!TextUtils.isEmpty(filePath)) {
            String canonicalPath = getCanonicalPath2(filePath);
            File dirFile = new File(canonicalPath);
            String parentPath = getParentPath(dirFile);
            result = parentPath;
        }
        return result;
    }

    /**
     * Returns the input unchanged when it is empty or when canonicalisation throws.
     */
    public static String getCanonicalPath2(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                path = file.getCanonicalPath();
            } catch (Exception e) {
                H5Log.e("FileUtil", "Exception", e);
            }
        }

        return path;
    }

    /**
     * False for null, empty or missing paths, and for existing plain files.
     */
    public static boolean isDirectory2(String path) {
        boolean result = false;

        if (pathExists(path)) {
            File file = new File(path);
            result = file.isDirectory();
        }

        return result;
    }
}
