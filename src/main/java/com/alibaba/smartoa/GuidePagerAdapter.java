/*
 * Pages the guide activity's views in a ViewPager; the views list is filled by the caller before
 * use, and the last page is the one wired to EnterAppClickListener.
 */
package com.alibaba.smartoa;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pnf.dex2jar0;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    ArrayList<View> views;

    private GuidePagerAdapter(GuideActivity activity) {
        super();
        this.views = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this only forwards to the private constructor.
     */
    GuidePagerAdapter(GuideActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        View view = this.views.get(position);
        if (position == this.views.size() - 1) {
            // The last page must contain R.id.tv_enter_app, or findViewById returns null and this
            // throws; a new listener is set each time that page is instantiated.
            view.findViewById(R.id.tv_enter_app).setOnClickListener(new EnterAppClickListener(this));
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    // -2 is POSITION_NONE: pages are always rebuilt on data changes
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }
}
