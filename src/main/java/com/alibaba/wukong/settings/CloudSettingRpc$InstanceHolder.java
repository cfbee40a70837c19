package com.alibaba.wukong.settings;

class CloudSettingRpc$InstanceHolder {
    private CloudSettingRpc$InstanceHolder() {
    }

    public static CloudSettingRpc sInstance = new CloudSettingRpc();
}
