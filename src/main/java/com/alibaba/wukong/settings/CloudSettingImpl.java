/*
 * Plain CloudSetting holder, filled either from a server CloudSettingModel through fromModel or,
 * within this package, by direct field writes from CloudSettingPref and CloudSettingRpc.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;

public class CloudSettingImpl implements CloudSetting {

    private static final long serialVersionUID = -3607572732006764845L;
    protected String mModuleName;
    protected String mKey;
    protected String mValue;
    protected CloudSetting.EffectScopeType mEffectScope;
    /**
     * 服务端返回的版本号
     * */
    protected long mVersion;

    public static CloudSettingImpl fromModel(CloudSettingModel cloudSettingModel) {
        if (null == cloudSettingModel) {
            return null;
        }

        CloudSettingImpl cloudSetting = new CloudSettingImpl();
        cloudSetting.mModuleName = cloudSettingModel.moduleName;
        cloudSetting.mKey = cloudSettingModel.key;
        cloudSetting.mValue = cloudSettingModel.settingValue;
        // A missing scope becomes UNKNOWN, and so does any number fromValue does not match; for
        // example 1 gives CLIENT while 5 gives UNKNOWN.
        cloudSetting.mEffectScope = null == cloudSettingModel.effectScope ? CloudSetting.EffectScopeType.UNKNOWN : CloudSetting.EffectScopeType
                .fromValue(cloudSettingModel.effectScope.intValue());
        // mVersion stays 0 here; callers that know the server version set it afterwards.
        return cloudSetting;
    }

    @Override
    public String getModuleName() {
        return mModuleName;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public CloudSetting.EffectScopeType getEffectScope() {
        return mEffectScope;
    }
}
