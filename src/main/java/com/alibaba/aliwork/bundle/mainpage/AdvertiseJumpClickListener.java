/*
 * Click handler for an advertisement view. On each click it passes the fragment's current activity
 * and the ad's jump address to the bundle context's router; the fragment and the ad are fixed at
 * construction.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 点击广告, 按其跳转地址路由
 *
 */
final class AdvertiseJumpClickListener implements View.OnClickListener {

    final AdvertiseInfoEntity advertiseInfo;

    final MainPageFragment pageFragment;

    AdvertiseJumpClickListener(MainPageFragment pageFragment, AdvertiseInfoEntity advertiseInfo) {
        this.pageFragment = pageFragment;
        this.advertiseInfo = advertiseInfo;
    }

    @Override
    public void onClick(View v) {
        // 使用folkestone 发动路由
        BundleLoader
                .getBundleContext()
                .router(pageFragment.getActivity(), advertiseInfo.getJump());

    }

}
