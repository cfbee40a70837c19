/*
 * Holds a SpeedService looked up from the bundle context at construction, plus ISpeedCall, a
 * callback with the same three methods as SpeedService.IDownLoadCall.
 */
package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.wifi.SpeedService;
import com.alibaba.footstone.loader.BundleLoader;

public final class SpeedInteractor {

    public SpeedService speedService;

    public SpeedInteractor() {
        speedService = BundleLoader.getBundleContext().getService(SpeedService.class);
    }

    public interface ISpeedCall {
        void onFailure(String error);

        void onSuccess(float speed);

        void onProgressUpdate(float percent);
    }
}
