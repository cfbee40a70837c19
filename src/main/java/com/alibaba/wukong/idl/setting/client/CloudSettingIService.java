package com.alibaba.wukong.idl.setting.client;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.selrovel.idl.client.RequestHandler;

/**
 * The cloud settings service; a client comes from ServiceFactory.
 */
public interface CloudSettingIService {
    /** Stores the setting; the answer is the user's new settings version. */
    void updateCloudSettings(CloudSettingModel model, RequestHandler<Long> handler);
}
