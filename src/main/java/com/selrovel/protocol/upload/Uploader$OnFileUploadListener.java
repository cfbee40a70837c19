package com.selrovel.protocol.upload;

import java.util.Map;

/**
 * Caller-facing listener; create wraps it in PrepareListenerAdapter before the prepare request.
 */
public interface Uploader$OnFileUploadListener {
    void onSuccess(Map<String, String> response);
    void onUploadProcess(UploadInfo info, int currentPos, int size);
    void onFailed(UploadInfo info, UploadError error);
}
