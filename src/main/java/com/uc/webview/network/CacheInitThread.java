/*
 * Runs cache startup on its own thread. It reads two global settings to set force-cache mode and
 * to pick policy 1 or 0, then initialises and loads the cache through CacheUtils. It then either
 * enables CacheManager or queues a full removal on CacheRemoverHandler when CacheManager rejects
 * the policy for this context. An exception from load ends the thread without enabling the
 * manager.
 */
package com.uc.webview.network;

import android.content.Context;

import com.uc.webkit.GlobalSettings;

final class CacheInitThread extends Thread {
	private Context context;

	public CacheInitThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		CacheManager.setForceCache(GlobalSettings.getInstance().getBoolValue("IsNoFootmark"));
		short policy = 0;
        if (GlobalSettings.getInstance().getBoolValue("PageIsEnterpriseApplication")) {
            policy = 1;
        }
		if (CacheUtils.init(context.getApplicationContext(), policy, "3rd")) {
			CacheManager.setCachePolicy(policy);
			try {
				CacheUtils.load();
			} catch (Exception e) {
				return;
			}
			if (!CacheManager.isPolicyAllowed(context)) {
				CacheRemoverHandler.getInstance().sendEmptyMessage(
						CacheRemoverHandler.MSG_REMOVE_ALL);
			} else {
				CacheManager.enable();
			}
		}
	}
}
