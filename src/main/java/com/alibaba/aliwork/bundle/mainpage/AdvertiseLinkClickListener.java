/*
 * Click handler for an advertisement link that behaves like the jump listener. Each click hands
 * the fragment's current activity and the ad's jump address to the bundle context's router.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 点击广告链接, 按其跳转地址路由
 *
 */
final class AdvertiseLinkClickListener implements View.OnClickListener {

    final AdvertiseInfoEntity advertiseInfo;

    final MainPageFragment pageFragment;

    AdvertiseLinkClickListener(MainPageFragment pageFragment, AdvertiseInfoEntity advertiseInfo) {
        this.pageFragment = pageFragment;
        this.advertiseInfo = advertiseInfo;
    }

    @Override
    public void onClick(View v) {
        BundleLoader
        .getBundleContext()
        .router(pageFragment.getActivity(), advertiseInfo.getJump());

    }

}
