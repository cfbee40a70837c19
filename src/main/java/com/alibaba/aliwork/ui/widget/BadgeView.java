/*
 * Styles itself in code as a rounded label and ties its visibility to its text. Every setText goes
 * through the override, which hides the view when hideOnNull is on and the text is empty.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A red round badge with a count; with hide-on-null set, a count of 0 hides it.
 */
public class BadgeView extends TextView {
    private boolean hideOnNull = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        // 9 dp is half of the 18 dp minimum width set below.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        background.setColor(Color.rgb(0xF4, 0x33, 0x3C));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics()));
        // TextView's constructor calls setText before hideOnNull is initialised to true, so the
        // badge is still visible at this point. This call applies the rule and hides it.
        setBadgeCount(0);
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-sets the current text only to reapply the visibility rule.
        setText(getText());
    }

    public void setBadgeCount(int count) {
        // Counts over 99 read "99+". A count of 0 or below reads "" (hidden) when hideOnNull is
        // on, or "0" otherwise.
        setText(count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : (hideOnNull ? "" : "0"));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(hideOnNull && (text == null || text.length() == 0) ? View.GONE : View.VISIBLE);
    }
}
