/*
 * Turns a successful feedback-config response into an app-info entity, keeps it on the presenter
 * as its feedback entry and writes it to the global object cache under the feedback key. A failed
 * request is silently dropped, so the previous value stays.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.alwork.bundle.userconfig.service.Interfaces;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

/** 
 * 加载配置信息回调。
 */
final class FeedBackConfigCallback implements Interfaces.IFeedBackConfigCallBack {
	final UserConfigPresenter owner;

	FeedBackConfigCallback(UserConfigPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
	}

	@Override
	public void onSuccess(String data) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		AppInfoEntity entity = JSON.parseObject(data, AppInfoEntity.class);
		owner.feedbackInfo = entity;
		StorageService storage = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
		storage.getObjCache().cache("key_feedback_info", entity);
	}
}
