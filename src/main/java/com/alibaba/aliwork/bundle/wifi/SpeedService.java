/*
 * Speed-test service contract; startSpeed takes an IDownLoadCall that receives progress
 * percentages, a final speed or an error message.
 */
package com.alibaba.aliwork.bundle.wifi;

public interface SpeedService {

    void getContentLength();

    void startDownload();

    void startSpeed(IDownLoadCall iDownLoadCall);

    void cancel();

    interface IDownLoadCall {
        void onFailure(String error);

        void onSuccess(float speed);

        void onProgressUpdate(float percent);
    }
}
