/*
 * Relays a finished file upload from UploadUtil to the page. When onLoaded arrives with action 8,
 * it sends the file result's id, url, code and message over the bridge context saved at creation.
 * Other action values are ignored, and the image entity is never read.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.tools.upload.entities.LoadFileResEntity;
import com.alibaba.aliwork.tools.upload.entities.LoadImgResEntity;
import com.alibaba.aliwork.tools.upload.util.UploadUtil;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class UploadFileCallback implements UploadUtil.LoadFileCallBack {
    final PhotoUploadPlugin plugin;
    final H5BridgeContext bridgeContext;

    UploadFileCallback(
            PhotoUploadPlugin photoUploadPlugin,
            H5BridgeContext bridgeContext) {
        this.plugin = photoUploadPlugin;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onLoaded(int action, LoadFileResEntity fileEntity,
            LoadImgResEntity imageEntity) {
        if (action == 8) {
            JSONObject retData = new JSONObject();
            retData.put("id", fileEntity.getId());
            retData.put("url", fileEntity.getUrl());
            // The code is sent as a string, so 0 becomes the text 0, unlike the integer codes used
            // for image results.
            retData.put("errorCode", String.valueOf(fileEntity.getCode()));
            retData.put("errorMessage", fileEntity.getMsg());
            this.bridgeContext.sendBridgeResult(retData);
        }
    }
}
