/*
 * Callback interface for a share to report preparation, completion or an error message.
 */
package com.alibaba.android.shareframework.plugin;

public interface IShareCallback {
    void onSharePrepare();


    void onShareFinish();

    void onError(String errorInfo);
}
