/*
 * Shows subclass-built content as a bottom sheet over a dimmed full-screen backdrop. attach adds a
 * transparent, GONE FrameLayout to the activity window and puts the content view at its bottom.
 * show fades the backdrop to alpha 1 over 200 ms, makes it VISIBLE as the fade starts, and slides
 * the content up. hide fades it out, slides the content down and sets it GONE when the fade ends.
 * attach must run before show, hide or isShowing, because container, contentView and context are
 * only set there.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.aliwork.R;

public abstract class ActionSheet implements View.OnClickListener {
    /**
     * Package-visible so ShowRunnable and HideRunnable can switch its visibility; null until
     * attach.
     */
    ViewGroup container;

    /**
     * The application context, used only to load the slide animations.
     */
    private Context context;

    private Animation showAnimation;

    private Animation hideAnimation;

    private View contentView;

    /**
     * A packed ARGB backdrop color; its high byte is the alpha, so the backdrop is partly
     * see-through. Used only when backgroundResId is not positive.
     */
    private int backgroundColor = 0xc0404040;

    private int backgroundResId = 0;

    /**
     * Called once from attach, with the activity as context and the backdrop as parent, before the
     * returned view is added and given this class as its click listener.
     */
    protected abstract View createContentView(final Context context, final ViewGroup parent);

    /**
     * show the container and slide the content in
     */
    public final void show() {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(container).alpha(1.0F).setDuration(200L);
        ShowRunnable showRunnable = new ShowRunnable(this);
        // make the container visible when the animation starts
        animator.withStartAction(showRunnable);
        animator.start();

        // Loaded on first use and kept for later shows.
        if (null == showAnimation) {
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        }
        // Clearing first stops a running slide-out, so the slide-in starts over from its
        // beginning.
        contentView.clearAnimation();
        contentView.startAnimation(showAnimation);
    }

    /**
     * 将action sheet添加到activity的窗口上
     *
     * @param activity activity
     */
    public final void attach(Activity activity) {
        // Repeated calls do nothing, so each sheet adds one overlay to one window.
        if (null == container) {
            context = activity.getApplicationContext();
            FrameLayout fl = new FrameLayout(activity);
            fl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (backgroundResId > 0) {
                fl.setBackgroundResource(backgroundResId);
            } else {
                fl.setBackgroundColor(backgroundColor);
            }

            container = fl;
            // Starts fully transparent so the first show fades in from 0.
            container.setAlpha(0);
            container.setOnClickListener(this);
            contentView = createContentView(activity, container);

            fl.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

            // A clickable content view takes taps on itself, so they do not reach the backdrop,
            // and onClick ignores them.
            contentView.setOnClickListener(this);
            Window window = activity.getWindow();
            window.addContentView(fl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Stays GONE until show's start action runs.
            fl.setVisibility(View.GONE);
        }

    }

    /**
     * slide the content out and hide the container
     */
    public final void hide() {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(container).alpha(0.0F).setDuration(200L);
        HideRunnable hideRunnable = new HideRunnable(this);
        // hide the container when the animation ends
        animator.withEndAction(hideRunnable);
        animator.start();

        if (null == hideAnimation) {
            hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        }
        contentView.clearAnimation();
        contentView.startAnimation(hideAnimation);
    }

    protected void onCancel() {
    }

    public final boolean dismissIfShowing() {
        // The container turns GONE only after the 200 ms fade, so during a hide this still reports
        // showing.
        boolean show = isShowing();
        if (show) {
            hide();
            onCancel();
        }
        return show;
    }

    public final boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the backdrop outside the content cancel the sheet.
        if (v == container) {
            hide();
            onCancel();
        }
    }
}
