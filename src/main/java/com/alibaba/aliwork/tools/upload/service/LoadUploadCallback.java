/*
 * Ends a FileLoadService upload. It fills the owner's result and reports it through
 * FileLoadService's static callback, then deletes the temporary file and clears the owner's path
 * and activity. Success sets the id and message; failure sets the message and code 3.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.text.TextUtils;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.service.UploadService.UploadCallback;

import java.io.File;
import java.util.ArrayList;

final class LoadUploadCallback implements UploadCallback {
    final FileLoadService owner;

    LoadUploadCallback(FileLoadService service) {
        this.owner = service;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.result.setMsg(errorMsg);
        owner.result.setCode(3);
        // The caller is told first and cleanup comes after, so the temporary file still exists
        // while onLoaded runs.
        FileLoadService.callBack.onLoaded(8, owner.result, null);
        // remove the temporary upload file
        if (!TextUtils.isEmpty(owner.filePath)) {
            File tempFile = new File(owner.filePath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        owner.filePath = null;
        // Clearing the activity releases the owner's reference to it once the upload is over.
        owner.activity = null;
    }

    @Override
    public void onResult(ArrayList<UploadEntity> entities) {
        if (entities != null && entities.size() > 0 && entities.get(0) != null) {
            UploadEntity entity = entities.get(0);
            owner.result.setId(entity.getId());
            owner.result.setMsg("load success");
            FileLoadService.callBack.onLoaded(8, owner.result, null);
            // remove the temporary upload file
            if (!TextUtils.isEmpty(owner.filePath)) {
                File tempFile = new File(owner.filePath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            owner.filePath = null;
            owner.activity = null;
        } else {
            // A null or empty result goes through onError, so it gets the same code 3 report and
            // the same cleanup.
            onError(-203, "failed to get upload result");
        }
    }
}
