/*
 * Callback for one file upload: a response map on success, position and size for progress, or the
 * UploadInfo and error on failure.
 */
package com.selrovel.protocol.upload;

import java.util.Map;

public interface OnFileUploadListener {
    void onSuccess(Map<String, String> response);
    void onUploadProcess(UploadInfo info, int currentPos, int size);
    void onFailed(UploadInfo info, UploadError error);
}
