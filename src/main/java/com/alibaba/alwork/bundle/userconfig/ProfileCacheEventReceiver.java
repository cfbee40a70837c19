/*
 * On a reload-profile event, clears the profile service cache, then either reloads user details at
 * once or marks them dirty for a later load.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * 接受重新加载人员事件。
 */
final class ProfileCacheEventReceiver implements EventReceiver {
	final UserConfigPresenter owner;

	ProfileCacheEventReceiver(UserConfigPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(Event event) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		//先清空用户缓存
		BundleLoader.getBundleContext().getGlobalService(ProfileService.class).clearCache();
		//然后加载用户信信息
		if (owner.view != null) {
			// Only a visible view reloads immediately; a hidden or missing view gets the dirty
			// mark instead, deferring the fetch.
			if (owner.view.isVisible()) {
				owner.reloadUserDetail(true);
			} else {
				owner.markUserDetailDirty();
			}
		} else {
			owner.markUserDetailDirty();
		}
	}
}
