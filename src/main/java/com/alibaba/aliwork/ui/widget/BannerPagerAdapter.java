/*
 * Supplies the carousel pages, one inflated image view per entry in the host's image list. Each
 * view loads its entry as a URI and gets a BannerClickListener that carries its adapter position.
 * The page count is the list size, so any wrap slots must already be in the list.
 */
package com.alibaba.aliwork.ui.widget;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.obravex.resource.values.LayoutRes;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pnf.dex2jar0;

final class BannerPagerAdapter extends PagerAdapter {

    final AutoSwitchViewPager pager;

    BannerPagerAdapter(AutoSwitchViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int position, Object obj) {
        viewgroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // 返回具体的页数
        return pager.mImageList.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone when the data set
        // changes, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The layout is inflated with no parent and attached to the pager's group below. The cast
        // requires the layout's root view to be a SimpleDraweeView.
        View view = LayoutInflater.from(pager.getContext()).inflate(LayoutRes.view_auto_item,
                null);
        SimpleDraweeView imageView = (SimpleDraweeView) view;
        imageView.setImageURI(Uri.parse(pager.mImageList.get(position)));
        imageView.setOnClickListener(new BannerClickListener(this, position));
        viewgroup.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == obj;
    }

}
