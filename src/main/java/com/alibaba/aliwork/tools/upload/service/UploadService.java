package com.alibaba.aliwork.tools.upload.service;

import java.io.File;

/**
 * Upload failures reach UploadService$UploadCallback.onError with these codes. UploadServiceImpl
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
    void uploadFile(File file, UploadService$UploadCallback callback);

    /**
     * 上传多个文件
     * @param files 待上传的文件
     * @param callback 上传回调接口
     */
    void uploadFile(File[] files, UploadService$UploadCallback callback);
}
