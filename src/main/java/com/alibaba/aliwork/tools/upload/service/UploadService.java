package com.alibaba.aliwork.tools.upload.service;

import java.io.File;
import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import java.util.ArrayList;

/**
 * Upload failures reach UploadCallback.onError with these codes. UploadServiceImpl
 * reports CODE_SIZE_OVERRUN before sending anything.
 */
public interface UploadService {

    /**
     * token失效
     */
    public static final int CODE_TOKEN_ERROR   = -205;
    /**
     * 服务器错误
     */
    public static final int CODE_SERVER_ERROR  = -203;
    /**
     * 网络错误
     */
    public static final int CODE_NETWORK_ERROR = -204;
    /**
     * 文件超过大小限制
     */
    public static final int CODE_SIZE_OVERRUN  = -206;


    /**
     * 上传单个文件
     * @param file 待上传的文件
     * @param callback 上传回调接口
     */
    void uploadFile(File file, UploadCallback callback);

    /**
     * 上传多个文件
     * @param files 待上传的文件
     * @param callback 上传回调接口
     */
    void uploadFile(File[] files, UploadCallback callback);

    /**
     * Receives either the list of upload entities or an error code and message.
     */
    public interface UploadCallback {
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
}
