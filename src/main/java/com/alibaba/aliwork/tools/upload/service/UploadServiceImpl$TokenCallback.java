package com.alibaba.aliwork.tools.upload.service;

/**
 * Reports the outcome of fetchToken to the pending single or multi-file upload callback.
 */
public interface UploadServiceImpl$TokenCallback {
    /**
     * <p> token 获取完成 </p>
     *
     * @param isSucc 是否成功
     * @param code   错误码
     * @param msg    异常信息
     */
    void onFinish(boolean isSucc, int code, String msg);
}
