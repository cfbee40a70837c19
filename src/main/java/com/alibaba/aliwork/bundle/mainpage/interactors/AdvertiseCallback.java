/*
 * Bridges one advertise request's outcome to the owning NetworkMainInfoInteractor's ResCallback.
 * Failures become TYPE_ADVERTISE_INFO errors, and successes are passed on with the advertise type
 * the request was made for.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IAdvertiseCallBack;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;

import java.util.ArrayList;

final class AdvertiseCallback implements IAdvertiseCallBack {
	/**
	 * Advertise type captured when the request is made, because onSuccess receives only the list
	 * but the receiver needs it tagged with its type.
	 */
	final int type;
	final NetworkMainInfoInteractor outer;

	AdvertiseCallback(final NetworkMainInfoInteractor networkMainInfoInteractor , int type) {
		
		outer = networkMainInfoInteractor;
		this.type = type;
	}

	public void onFailed(String requestPath, String errorInfo) {

		outer.resCallback
				.onError(MainInfoInteractor.TYPE_ADVERTISE_INFO, requestPath, errorInfo);
	}

	public void onSuccess(
			ArrayList<AdvertiseInfoEntity> advertiseJsonEntities) {
		outer.resCallback
				.onLoadAdvertiseInfo(advertiseJsonEntities, type);
	}

}
