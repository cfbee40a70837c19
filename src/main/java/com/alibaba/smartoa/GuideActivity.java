/*
 * Shows the first-run guide as four full-image pages in a ViewPager with a row of indicator dots
 * beneath. Each page is inflated into the adapter's views list, the dots are built from that
 * list's size, and a page-change listener calls selectIndicator to move the highlight. Only the
 * last page shows the enter-app entry.
 */
package com.alibaba.smartoa;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.aliwork.bundle.BaseTransparentActivity;
import com.facebook.drawee.view.SimpleDraweeView;

//引导页面
public class GuideActivity extends BaseTransparentActivity {

    private ViewPager viewPager;

    private GuidePagerAdapter pagerAdapter;
    LinearLayout indicatorLayout;

    private void addGuideItem(int drawableId, boolean isLast) {
        View guideItem = LayoutInflater.from(GuideActivity.this).inflate(R.layout.guide_item_layout, null);
        SimpleDraweeView draweeView = (SimpleDraweeView) guideItem.findViewById(R.id.guide_item_image);
        Uri uri = Uri.parse("res:///" + drawableId);
        draweeView.setImageURI(uri);
        if (isLast) {
            // 最后一页显示进入应用入口
            guideItem.findViewById(R.id.tv_enter_app).setVisibility(View.VISIBLE);
        }
        pagerAdapter.views.add(guideItem);
    }

    // 更新导航点的选中状态
    static void selectIndicator(GuideActivity activity, int position) {
        // For position 2 with four dots, dot 2 gets the selected drawable and dots 0, 1 and 3 the
        // normal one; a position past the last dot leaves none selected.
        for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
            // 匹配选中的position
            if (position == i) {
                activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.guide_induicator_pre);
                continue;
            }
            // 其他设为未选中
            activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.guide_induicator_nor);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) this.findViewById(R.id.vp_guide);
        indicatorLayout = (LinearLayout) this.findViewById(R.id.guide_ll_point);
        pagerAdapter = new GuidePagerAdapter(this, (byte) 0);

        addGuideItem(R.drawable.ic_guide, false);
        addGuideItem(R.drawable.ic_guide1, false);
        addGuideItem(R.drawable.ic_guide2, false);
        addGuideItem(R.drawable.ic_guide3, true);


        // With four pages, a limit of three on each side keeps every page attached while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);


        int viewCounts = pagerAdapter.views.size();


        // Dots are rebuilt from scratch, one per page, so their count matches the adapter's list.
        indicatorLayout.removeAllViews();
        // 创建导航点
        for (int i = 0; i < viewCounts; i++) {
            ImageView img = new ImageView(this);
            // 设置导航点的布局参数和间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            img.setLayoutParams(params);
            // The pager opens on page 0, so the first dot starts selected before any page change
            // fires.
            if (i == 0) {
                img.setBackgroundResource(R.drawable.guide_induicator_pre);
            } else {
                img.setBackgroundResource(R.drawable.guide_induicator_nor);
            }
            indicatorLayout.addView(img);
        }

        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }


}
