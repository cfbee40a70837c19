package com.alibaba.wukong.settings;

/**
 * This class is loaded on the first getInstance call, so the single instance is created lazily and
 * exactly once.
 */
class CloudSettingEventPoster$InstanceHolder {
    private CloudSettingEventPoster$InstanceHolder() {
    }

    public static CloudSettingEventPoster sInstance = new CloudSettingEventPoster();
}
