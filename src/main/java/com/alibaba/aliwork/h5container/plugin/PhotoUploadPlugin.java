/*
 * Handles two page requests and hands the work to UploadUtil. For photo, the whole parameter
 * object is parsed into UploadImgParam and an image upload starts. For upload, a data string and
 * its type start a file upload. Results come back later through UploadImageCallback or
 * UploadFileCallback, which keep the bridge context and reply then, while validation failures
 * reply at once. Photo errors send errorCode as the string 2, whereas upload errors use the
 * integers 2 and 3.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.aliwork.callbackproxy.DefCallBackProxy;
import com.alibaba.aliwork.tools.upload.entities.UploadImgParam;
import com.alibaba.aliwork.tools.upload.util.UploadUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

public final class PhotoUploadPlugin extends H5SimplePlugin {
    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction("photo");
        filter.addAction("upload");
    }

    @Override
    public boolean handleEvent(H5Event event, final H5BridgeContext bridgeContext)
    {
        if (event.getAction().equals("photo")) {
            Activity activity = event.getActivity();
            String params = event.getParam().toString();
            try
            {
                // The parameters are turned back into JSON text and bound to UploadImgParam.
                // Malformed input throws and is answered by the catch below with the same message
                // as a null result.
                UploadImgParam uploadImgParam = JSON.parseObject(params, UploadImgParam.class);
                if (uploadImgParam == null) { JSONObject errorData = new JSONObject();
                    errorData.put("errorCode", "2");
                    errorData.put("errorMessage", "params is uncorrect");
                    bridgeContext.sendBridgeResult(errorData);
                } else if ((activity instanceof FragmentActivity)) {
                    UploadUtil.getInstance().uploadImage((FragmentActivity)activity, new DefCallBackProxy(), uploadImgParam, new UploadImageCallback(this, bridgeContext));
                } else {
                    JSONObject errorData = new JSONObject();
                    errorData.put("errorCode", "2");
                    errorData.put("errorMessage", "activity is not a fragmentactivity");
                    bridgeContext.sendBridgeResult(errorData);
                }
            }
            catch (Exception e) {
                
                JSONObject errorData = new JSONObject();
                errorData.put("errorCode", "2");
                errorData.put("errorMessage", "params is uncorrect");
                bridgeContext.sendBridgeResult(errorData);
            }
            // True whether or not the upload started, because a reply has been sent or will come
            // from the callback.
            return true;
        }if (event.getAction().equals("upload"))
        {
            Activity activity = event.getActivity();

            JSONObject param = event.getParam();
            try {
				// Missing keys default to empty strings, so the emptiness check below covers both
				// absent and blank data.
				String fileData = H5Utils.getString(param, "data", "");
				String fileType = H5Utils.getString(param, "type", "");

				if (TextUtils.isEmpty(fileData)) {
					JSONObject errorData = new JSONObject();
					errorData.put("errorCode", Integer.valueOf(2));
					errorData.put("errorMessage", "file data is null");
					bridgeContext.sendBridgeResult(errorData);
				}
				else {
					// fileType may be empty and is passed through unchanged.
					UploadUtil.getInstance().uploadFile(activity, fileData, fileType,
							new UploadFileCallback(this, bridgeContext));
				}
			} catch (Exception e) {
				JSONObject errorData = new JSONObject();
				errorData.put("errorCode", Integer.valueOf(3));
				// The exception's message is forwarded as is and may be null.
				errorData.put("errorMessage", e.getMessage());
				bridgeContext.sendBridgeResult(errorData);
			}

            return true;
        }

        // Actions other than photo and upload are not handled here.
        return false;
    }
}
