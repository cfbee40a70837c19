/*
 * Collects styling settings for a container of action buttons. The constructor records the context
 * and container and starts an empty child list. The setters only store a background drawable,
 * layout parameters and an active flag, without touching any view.
 */
package com.uc.media.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作按钮容器的样式帮助类
 */
public final class ButtonStyler {
    private List<View> children;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout container;
    private Context context;
    private boolean active;
    private Drawable background;

    public ButtonStyler(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        children = new ArrayList<View>();
    }

    /**
     * 激活
     */
    public final void activate() {
        active = true;
    }

    /**
     * 设置背景
     */
    public final void setBackground(Drawable drawable) {
        background = drawable;
    }

    /**
     * 设置布局参数
     */
    public final void setLayoutParams(LinearLayout.LayoutParams lp) {
        layoutParams = lp;
    }

}
