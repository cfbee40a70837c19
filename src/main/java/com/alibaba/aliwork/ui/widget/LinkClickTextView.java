/*
 * A TextView whose touch handling, when dontConsumeNonUrlClicks is true (the default), reports an
 * event as handled only if linkHit is true, instead of returning what TextView itself decided.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickTextView extends TextView {

    boolean linkHit;
    boolean dontConsumeNonUrlClicks = true;

    public LinkClickTextView(Context context) {
        super(context);
    }

    public LinkClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset on every event so a value left from an earlier touch does not carry over into this
        // one.
        linkHit = false;
        boolean res = super.onTouchEvent(event);

        if (dontConsumeNonUrlClicks) {
            return linkHit;
        }

        return res;
    }
}
