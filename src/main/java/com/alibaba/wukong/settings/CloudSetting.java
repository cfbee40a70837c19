package com.alibaba.wukong.settings;

import java.io.Serializable;

/**
 * The CloudSetting represents the property of a cloud setting.
 * You can get cloud setting via {@link CloudSettingService}
 * */
public interface CloudSetting extends Serializable{

    /**
     * Get module name of the cloud setting
     * @return module name
     * */
    String getModuleName();
  
    /**
     * Get key of the cloud setting
     * @return key name
     * */
    String getKey();
  
    /**
     * Get value of the cloud setting
     * @return setting value
     * */
    String getValue();

    /**
     * Get effect scope of the cloud setting
     * @return effect scope
     * */
    CloudSetting$EffectScopeType getEffectScope();
}
