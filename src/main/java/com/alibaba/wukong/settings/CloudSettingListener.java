/*
 * Single-method listener that receives the changed cloud settings as one list.
 */
package com.alibaba.wukong.settings;

import java.util.List;

public interface CloudSettingListener {
    /** Called on the main thread with the settings that changed. */
    void onChanged(List<CloudSetting> settings);
}
