/*
 * TextView never measured narrower than a set width: onMeasure lets TextView measure first, then
 * widens the result to minWidth while keeping the measured height.
 */
package com.uc.media.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pnf.dex2jar0;

/**
 * @skip
 * <p/>
 * 最小宽度自适应的 TextView，用在顶部栏（{@link PlayerTopBar}）的动作列表上。
 */
public final class MinWidthTextView extends TextView {
    private int minWidth = 0;

    public MinWidthTextView(Context context) {
        super(context);
        setSingleLine();
        setGravity(Gravity.CENTER);
    }

    /**
     * @skip
     * <p/>
     * 测量
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. text measuring 40 px with minWidth 80 is reported as 80 wide; the default 0 never
        // widens.
        if (getMeasuredWidth() < minWidth) {
            int h = getMeasuredHeight();
            this.setMeasuredDimension(minWidth, h);
        }
    }

    /**
     * 设置最小宽度
     */
    @Override
    public final void setMinWidth(int minw) {
        // TextView's own setMinWidth is not called, so only the check in onMeasure uses this
        // value.
        minWidth = minw;
    }
}
