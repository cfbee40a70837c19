/*
 * Opens a full-screen preview of image URLs passed by the page, starting at a chosen index, and
 * replies with success or an error. It hooks handleEvent rather than interceptEvent.
 * parseImageUrls turns the images array into a URL list, and an empty or missing list is reported
 * as errorCode 2 without opening the preview.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ImageShowSelectUtil;

/**
 * 使用图片查看组件展示图片
 * 
 * data
 * @param action - imageViewer
 * @param init - 展示图片的索引
 * @param images - 图片
 *            - []Array，数组
 *            - u - 图片原始URL地址
 * 
 * result
 * @param success
 * @param errorCode
 * @param errorMessage
 * 
 * example:{"data":{"action":"imageViewer","images":[{"u":"http://img.t.sinajs.cn/t4/appstyle/logobar/img/logo.png?version=20110818"},{"u":"http://img.t.sinajs.cn/t4/appstyle/logobar/img/logo.png?version=20110818"}]},
 */
public final class ImageViewerPlugin extends H5SimplePlugin {
	
	/**
	 * Returns null when images is absent, and otherwise one URL per entry from its u field. Any
	 * exception ends the loop but keeps the URLs gathered so far; for example, three entries whose
	 * second is null yield a one-item list.
	 */
	private static ArrayList<String> parseImageUrls(JSONArray images) {
		if (images != null) {
			int size = images.size();
			ArrayList<String> imgUrls = new ArrayList<String>(size);
			try {
				for (int i = 0; i < size; i++) {
					JSONObject image = images.getJSONObject(i);
					String url = image.getString("u");
					imgUrls.add(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return imgUrls;
		}
		
		return null;
	}

	@Override
	public final boolean handleEvent(H5Event event, H5BridgeContext context) {
		boolean handleEvent = false;
		
		final String action = event.getAction();
		if ("imageViewer".equals(action)) {
			handleEvent = true;

			Activity activity = event.getActivity();

			JSONObject params = event.getParam();
			JSONArray images = params.getJSONArray("images");
			
			ArrayList<String> imgUrls = parseImageUrls(images);
			if (imgUrls == null || imgUrls.size() == 0) {
				JSONObject result = new JSONObject();
				result.put("errorCode", 2);
				result.put("success", false);
				result.put("errorMessage", "get images url error");
				context.sendBridgeResult(result);

				// Returns true, so the error reply still marks the event as handled.
				return handleEvent;
			}
			
			int init = H5Utils.getInt(params, "init");
			// An out-of-range index falls back to the first image: with two images, init 5 or -1
			// becomes 0.
			if (init < 0 || init >= imgUrls.size()) {
				init = 0;
			}
			ImageShowSelectUtil.showImagePreview(activity, imgUrls, init);
			
			JSONObject result = new JSONObject();
			result.put("success", true);
			result.put("errorCode", 0);
			context.sendBridgeResult(result);
		}

		if (!handleEvent) {
			handleEvent = super.handleEvent(event, context);
		}
		
		return handleEvent;
	}
	
	@Override
	public final void onPrepare(H5EventFilter filter) {
		filter.addAction("imageViewer");
	}
}
