/*
 * Combines a ViewPager with a row of dots laid over its bottom centre, and advances pages on a
 * main-thread timer. setImageList rebuilds the wrapped list, the dots and the adapter, and starts
 * the timer only for two or more images. The package-private fields are shared with the helper
 * objects the constructor builds from this. startImageCycle and pushImageCycle set isStop and add
 * or remove the single pending timer post.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.obravex.resource.values.DrawableRes2;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that cycles through images by url. With more than one image the list is wrapped as
 * [last, all..., first] so that the pager can scroll round; the dots show the real position.
 */
public class AutoSwitchViewPager extends FrameLayout {

    /** Told the index of the tapped banner. */
    public interface IPagerClick {
        void onItemBannerClick(int position);
    }

    final ArrayList<String> mImageList = new ArrayList<String>();
    final ViewPager mPager;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable mImageTimerTask = new ImageCycleTask(this);
    long mDelay = 3000;
    boolean isStop;
    IPagerClick mSliderClick;
    private final LinearLayout mIndicator;

    public AutoSwitchViewPager(Context context) {
        this(context, null);
    }

    public AutoSwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new AutoSwitchPageListener(this));
        mPager.setOnTouchListener(new AutoSwitchTouchListener(this));
    }

    public void setImageList(List<String> urls) {
        mImageList.clear();
        // With [A, B, C] the list becomes [C, A, B, C, A]. With one image or none, it is copied as
        // is.
        if (urls.size() > 1) {
            mImageList.add(urls.get(urls.size() - 1));
            mImageList.addAll(urls);
            mImageList.add(urls.get(0));
        } else {
            mImageList.addAll(urls);
        }
        mIndicator.removeAllViews();
        // One dot per real image, and none for a single image or an empty list.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 4, 4, 8);
            mIndicator.addView(dot);
        }
        mPager.setAdapter(new BannerPagerAdapter(this));
        if (urls.size() > 1) {
            mPager.setCurrentItem(1, false);
            refreshIndicator(1);
            startImageCycle();
        } else {
            pushImageCycle();
        }
    }

    public void setDelayTime(long delay) {
        mDelay = delay;
    }

    public void setPagerClickListener(IPagerClick listener) {
        mSliderClick = listener;
    }

    public void startImageCycle() {
        isStop = false;
        // Removing first keeps at most one post pending. The delay is read here, so a new
        // setDelayTime value applies from the next post.
        mHandler.removeCallbacks(mImageTimerTask);
        mHandler.postDelayed(mImageTimerTask, mDelay);
    }

    public void pushImageCycle() {
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /** position is a pager position in the wrapped list. */
    void refreshIndicator(int position) {
        int count = mIndicator.getChildCount();
        if (count == 0) {
            return;
        }
        // Maps wrapped positions back to dots, and the extra modulo keeps the result non-negative.
        // With three dots, position 0 (the copy of C) gives 2, and position 4 (the copy of A)
        // gives 0.
        int index = ((position - 1) % count + count) % count;
        for (int i = 0; i < count; i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(
                    i == index ? DrawableRes2.slide_dot_selected : DrawableRes2.slide_dot_unselected);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that no post stays queued on the main looper after the view leaves
        // the window.
        pushImageCycle();
        super.onDetachedFromWindow();
    }
}
