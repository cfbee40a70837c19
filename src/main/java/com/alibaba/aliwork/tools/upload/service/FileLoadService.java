/*
 * Uploads text content as a file. initLoadFile writes the content to a temporary file and hands it
 * to the shared UploadService; LoadUploadCallback then reports the outcome to the caller and
 * deletes the file. The caller's callback, the content and the suffix are static, so every
 * instance shares them. The result, activity and temporary path belong to the instance, and
 * LoadUploadCallback reads and clears them. Empty content is rejected at once with code 11 and
 * nothing is uploaded.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.app.Activity;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.aliwork.callbackproxy.CallBackProxy;
import com.alibaba.aliwork.tools.upload.entities.LoadFileResEntity;
import com.alibaba.aliwork.tools.upload.entities.UploadImgParam;
import com.alibaba.aliwork.tools.upload.util.UploadUtil;

import java.io.File;
import java.io.FileWriter;

public final class FileLoadService implements UploadUtil.LoadService {

    private static String uploadContent;
    private static String fileSuffix;
    /**
     * Static so LoadUploadCallback can reach it through the class. A later initLoadFile call
     * replaces it, even for an upload still running.
     */
    static UploadUtil.LoadFileCallBack callBack;
    LoadFileResEntity result;
    Activity activity;
    /**
     * Set by writeTempFile and cleared by LoadUploadCallback when the upload ends.
     */
    String filePath = null;

    @Override
    public void initLoadFile(Activity activity, String content, String suffix,
            @NonNull UploadUtil.LoadFileCallBack callBack) {
        result = new LoadFileResEntity();
        FileLoadService.callBack = callBack;
        this.activity = activity;
        if (!TextUtils.isEmpty(content)) {
            uploadContent = content;
            // A null suffix becomes empty, so the file name then ends in a bare dot.
            if (suffix == null) {
                suffix = "";
            }
            fileSuffix = suffix;
            // The current time in milliseconds keeps the names of successive uploads apart.
            File tempFile = writeTempFile(uploadContent, "upload"
                    + System.currentTimeMillis());
            UploadService uploadService = UploadServiceProvider
                    .getInstance(this.activity);
            uploadService.uploadFile(tempFile, new LoadUploadCallback(this));
        } else {
            result.setCode(11);
            result.setMsg("the upload data cannot be null");
            callBack.onLoaded(8, result, null);
        }
    }

    @Override
    public void initLoadImg(FragmentActivity fragmentActivity,
            CallBackProxy callBackProxy, @NonNull UploadImgParam params,
            @NonNull UploadUtil.LoadFileCallBack callback) {
    }

    // Writes the content into a temporary file under DCIM; returns null on failure.
    private File writeTempFile(String content, String fileName) {
        filePath = Environment.getExternalStorageDirectory().getPath()
                + "/DCIM/com_alibaba_work_android/" + fileName
                + "." + fileSuffix;
        File file = null;
        try {
            file = new File(filePath);
            // mkdirs creates any missing folders on the path before the file is created.
            file.getParentFile().mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            }
            if (!TextUtils.isEmpty(content)) {
                // Content is written only when non-empty; otherwise the file stays empty.
                FileWriter writer = new FileWriter(file);
                writer.write(content);
                writer.close();
            }
        } catch (Exception e) {
            // Any exception yields null, but filePath keeps the built path.
            file = null;
        }
        return file;
    }
}
