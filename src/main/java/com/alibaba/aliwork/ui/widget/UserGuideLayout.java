/*
 * A full-screen guide overlay. Construction inflates the guide layout and sends its clear and
 * apply buttons to this view's onClick. onClick informs the registered OnActionListener and then
 * starts the out animation with a HideAnimationListener attached. showGuideLayout posts a
 * ShowGuideTask to run one second later. onTouchEvent consumes every touch that reaches this view,
 * so such touches do not pass to views behind it.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.alibaba.obravex.resource.values.AnimResources;
import com.alibaba.obravex.resource.values.IdRes;
import com.alibaba.obravex.resource.values.LayoutRes;
import com.pnf.dex2jar0;

public class UserGuideLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept for loading the out animation in hide.
     */
    Context mContext;

    private OnActionListener mActionListener;

    public UserGuideLayout(Context context) {
        super(context);
        initView(context);
    }

    public UserGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserGuideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 隐藏
     */
    private void hide() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Animation WalkthroughOut = AnimationUtils.loadAnimation(mContext, AnimResources.anim_out);
        WalkthroughOut.setAnimationListener(new HideAnimationListener(this));
        startAnimation(WalkthroughOut);
    }

    private void initView(Context context) {
        mContext = context;
        // The inflated view is added with match-parent params, so the guide fills this layout.
        View view = inflate(context, LayoutRes.user_guide_layout, null);
        // Add to relative layout - fullscreen
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // 监听点击事件
        View clearBtn = view.findViewById(IdRes.action_clear);
        // Both buttons share this view as their listener, and onClick tells them apart by id.
        clearBtn.setOnClickListener(this);

        View authBtn = view.findViewById(IdRes.btn_apply);
        authBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A listener must be set before either button is clicked, because mActionListener is used
        // without a null check. It is called before hide starts.
        if (v.getId() == IdRes.action_clear) {
            mActionListener.onClearClicked();
            hide();
        } else if (v.getId() == IdRes.btn_apply) {
            mActionListener.onAuthClicked();
            hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true consumes every touch that reaches this layout.
        return true;
    }

    /**
     * 设置触发事件
     */
    public void setOnActionListener(OnActionListener listener) {
        // Once a listener is stored, later calls are ignored. A null argument leaves the slot open
        // for a later call.
        if (mActionListener == null) {
            mActionListener = listener;
        }
    }

    /**
     * 显示引导层
     */
    public void showGuideLayout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The task is posted on this view and runs about 1000 ms later on the UI thread.
        UserGuideLayout.this.postDelayed(new ShowGuideTask(UserGuideLayout.this), 1000);
    }

    /**
     * 引导层点击事件
     *
     */
    public interface OnActionListener {

        // 开始授权
        public abstract void onAuthClicked();

        // 清空授权
        public abstract void onClearClicked();

    }
}
