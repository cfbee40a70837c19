/*
 * Plain key and value pair with no checks: both fields start null, the setters take any string,
 * and the value stays text, so "true" is not parsed into a boolean here.
 */
package com.alibaba.alwork.bundle.userconfig.service.domain;

import java.io.Serializable;

/**
 * One user setting as /mc/getUserConfig.json returns it, e.g. not_disturb = "true".
 */
public class UserConfigEntity implements Serializable {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
