package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;

import java.util.ArrayList;

/**
 * Receives either the list of upload entities or an error code and message.
 */
public interface UploadService$UploadCallback {
    /**
     * 上传结果返回
     * @param result UploadEntity列表，每个元素对应一个上传的文件
     */
    void onResult(ArrayList<UploadEntity> result);

    /**
     * 上传过程中出现错误
     * @param code 错误码
     * @param msg 错误信息
     */
    void onError(int code, String msg);
}
