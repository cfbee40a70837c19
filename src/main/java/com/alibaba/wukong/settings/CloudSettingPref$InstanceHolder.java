package com.alibaba.wukong.settings;

class CloudSettingPref$InstanceHolder {
    private CloudSettingPref$InstanceHolder() {
    }

    public static CloudSettingPref sInstance = new CloudSettingPref();
}
