package com.alibaba.aliwork.tools.upload.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;

import java.io.File;
import java.io.FileWriter;

/**
 * Static helpers. Every path they build is under cacheDir, which all callers share.
 */
final class UploadImgService$TempFileUtil {

    // 目前使用的Bitmap保存路径
    static String cacheDir = null;

    static String toFileUrl(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (!filePath.startsWith("file://")) {// 如果开头不是file:// 则增加file://头
            filePath = "file://" + filePath;
        }

        return filePath;
    }

    /**
     * Any failure, including a failed mkdirs, is ignored silently.
     */
    static void ensureCacheDir() {
        try { // 创建保存图片的文件目录
            final File dirFile = new File(cacheDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    static void initCacheDir(Context context) {
        // Only the first non-null context sets the directory. Later calls leave it unchanged.
        if (context != null && TextUtils.isEmpty(cacheDir)) { // 生成Pic路径
            cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/Pic";
        }
    }

    static void compressFile(final Uri sourceUri, Uri targetUri, UploadImgService$TempFileUtil$FileActionCallBack callBack) {
        AppContextHolder.getExecutor().execute(new FileCopyTask(sourceUri, callBack, targetUri));
    }

    static void saveBitmapAsync(final String saveTo, final Bitmap bitmap, UploadImgService$TempFileUtil$FileActionCallBack callBack) {
        AppContextHolder.getExecutor().execute(new BitmapJpegSaveTask(saveTo, bitmap, callBack));
    }

    static void encodeBase64Async(final String filePath, final UploadImgService$TempFileUtil$Base64TransCallback base64TransCallback) {
        AppContextHolder.getExecutor().execute(new FileBase64Task(filePath, base64TransCallback));
    }

    /**
     * 删除不相同的临时文件
     */
    static void deleteIfDifferent(final String oldPath, final String newPath) {
        // The comparison is by string, so only an identical path string protects a file. All
        // errors are swallowed.
        if (oldPath == null || !oldPath.equals(newPath)) {
            try {
                final File file = new File(oldPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 由文件路径获取不含扩展名的文件名
     */
	/*package */static String getFileBaseName(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            int lastSepIndex = filePath.lastIndexOf("/");
            if (lastSepIndex > 0) {
                // 获取最后一个/之后的字符串
                filePath = filePath.substring(lastSepIndex + 1);
            }

            filePath = filePath.replace("/", "");

            // 去除扩展名
            int extensionIndex = filePath.lastIndexOf(".");
            if (extensionIndex > 0) {
                filePath = filePath.substring(0, extensionIndex);
            }
        }
        return filePath;
    }

    /**
     * 在缓存目录中创建图片文件，返回其路径
     */
    static String createTempFile(String fileName, String imgFormat) {
        try {
            File file;
            String fullName = TextUtils.isEmpty(fileName) ? "temp" : fileName;
            fullName += ("." + imgFormat);
            final File dirFile = new File(cacheDir);
            if (dirFile.exists() || dirFile.mkdirs()) {
                // 创建file
                file = new File(cacheDir, fullName);
            } else {
                file = null;
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            String src = null;
            if (!TextUtils.isEmpty(src)) { // src 恒为 null，不会写入
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(src);
                fileWriter.close();
            }
            return file.getPath();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 创建压缩用的空文件并返回URI
     *
     * @return return uri
     */
    static Uri createCompressUri(final String name, final String format) {
        final String FILE_PRE = "compress";
        String fileNames = FILE_PRE + name + "." + format;
        final File compressFile = new File(cacheDir, fileNames);
        String path = compressFile.getPath();
        if (compressFile.exists()) {
            compressFile.delete();
        }
        try {
            new File(path).createNewFile();
        } catch (Exception e) {

        }
        return Uri.parse(path);
    }
}
