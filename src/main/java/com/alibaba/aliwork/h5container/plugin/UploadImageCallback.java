/*
 * Relays an image upload result from UploadUtil to the page when onLoaded arrives with action 9.
 * It copies the image entity's data URL, file URL, success flag, uploaded id, code and message.
 * Other action values are ignored and send nothing.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.tools.upload.entities.LoadFileResEntity;
import com.alibaba.aliwork.tools.upload.entities.LoadImgResEntity;
import com.alibaba.aliwork.tools.upload.util.UploadUtil;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class UploadImageCallback implements UploadUtil.LoadFileCallBack {
    final PhotoUploadPlugin plugin;
    final H5BridgeContext bridgeContext;

    UploadImageCallback(
            PhotoUploadPlugin photoUploadPlugin,
            H5BridgeContext bridgeContext) {
        this.plugin = photoUploadPlugin;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onLoaded(int action, LoadFileResEntity fileEntity,
            LoadImgResEntity imageEntity) {
        if (action == 9) {
            JSONObject retData = new JSONObject();
            // Any exception while reading the entity, including a null one, still produces a
            // reply. Fields already put stay in the reply alongside errorCode 3 and the exception
            // message.
            try {
        		retData.put("dataURL", imageEntity.getDataURL());
        		retData.put("fileURL", imageEntity.getFileURL());
        		retData.put("uploadedSuccess", Boolean.valueOf(imageEntity.isUploadedSuccess()));
        		retData.put("uploadedImageID", imageEntity.getUploadedImageID());
        		retData.put("errorCode", Integer.valueOf(imageEntity.getErrorCode()));
        		retData.put("errorMessage", imageEntity.getErrorMessage());
			} catch (Exception e) {
	            retData.put("errorCode", Integer.valueOf(3));
	            retData.put("errorMessage", e.getMessage());
			}
    		
            this.bridgeContext.sendBridgeResult(retData);
        }
    }
}
