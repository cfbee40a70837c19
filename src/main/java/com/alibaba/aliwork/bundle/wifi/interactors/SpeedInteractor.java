package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.wifi.SpeedService;
import com.alibaba.footstone.core.BundleFactory;

public final class SpeedInteractor {

    public SpeedService speedService;

    public SpeedInteractor() {
        speedService = BundleFactory.getInstance().getService(SpeedService.class);
    }

    public interface ISpeedCall {
        void onFailure(String error);

        void onSuccess(float speed);

        void onProgressUpdate(float percent);
    }
}
