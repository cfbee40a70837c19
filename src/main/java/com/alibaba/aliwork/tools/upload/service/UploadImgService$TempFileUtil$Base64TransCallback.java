package com.alibaba.aliwork.tools.upload.service;

/**
 * Receives the encoded string produced by encodeBase64Async.
 */
interface UploadImgService$TempFileUtil$Base64TransCallback {

    void onCompleted(String result);
}
