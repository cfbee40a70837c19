/*
 * Builds a translucent help overlay for the video gesture controller and shows it at most once
 * across all controllers. getView creates the ImageView lazily and returns the same one
 * afterwards. show does nothing until that view exists, or once the static
 * VideoGestureController.guideShown flag is set. Otherwise it shows the view, sets the flag and
 * posts hide for three seconds later.
 */
package com.uc.media.view;

import android.view.View;
import android.widget.ImageView;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;

/**
 * 帮助浮层
 */
public final class FresherGuide {
    final VideoGestureController outer;
    private ImageView guideView;

    public FresherGuide(VideoGestureController controller) {
        this.outer = controller;
        guideView = null;
    }

    /**
     * 获得视图
     */
    public final View getView() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        if (guideView == null) {
            guideView = new ImageView(outer.context);
            guideView.setBackgroundColor(0xB2191919);
            guideView.setImageDrawable(UCMobileWebKit.getInstance().getDrawable("media_controller_fresher_guide"));

            // 如果提示帮助，点击处理
            guideView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A tap hides the overlay early; the delayed hide still runs later and just
                    // sets GONE again.
                    view.setVisibility(View.GONE);
                }
            });
        }
        return guideView;
    }

    /**
     * 显示帮助浮层
     */
    public final void show() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        if (guideView != null && !VideoGestureController.guideShown) {
            guideView.setVisibility(View.VISIBLE);
            VideoGestureController.guideShown = true;
            guideView.postDelayed(new Runnable() {
                public final void run() {
                    hide();
                }
            }, 3000L);
        }
    }

    /**
     * 隐藏浮层
     * <p/>
     * 在3秒之后执行
     */
    public final void hide() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        if (null != guideView) {
            guideView.setVisibility(View.GONE);
        }
    }
}
