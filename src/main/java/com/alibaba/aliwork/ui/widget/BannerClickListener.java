package com.alibaba.aliwork.ui.widget;

import android.view.View;

import com.pnf.dex2jar0;

final class BannerClickListener implements View.OnClickListener {

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (adapter.pager.mSliderClick != null && adapter.pager.mImageList.size() > 0) {
            // The reported index is the adapter position minus one: position 1 reports 0. A single
            // image is not wrapped, so it always reports 0.
            int index = adapter.pager.mImageList.size() == 1 ? 0 : position - 1;
            adapter.pager.mSliderClick.onItemBannerClick(index);
        }
    }

    final BannerPagerAdapter adapter;
    final int position;

}
