/*
 * One tab drawn as a vertically centred BadgeImageView icon above a TextView label. Attributes set
 * the icon size, gap, image, label text, colour, size and initial selection. Setters forward to
 * the two children, and the badge and number calls pass straight to the icon view. Accessibility
 * reports the view with the action bar tab class name.
 */
package com.alibaba.aliwork.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.obravex.resource.values.StyleableRes;
import com.pnf.dex2jar0;

public class TabView extends LinearLayout {

    private BadgeImageView imageView;
    private TextView textView;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the attribute reads below call setImageSize and set the
        // children's content.
        init(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.TabView);
        try {
            // Defaults are a 24dp icon, a 2dp gap and 10dp text. At density 3 that is a 72px icon,
            // a 6px gap and 30px text.
            int defaultSize = dpToPx(24);
            int width = ta.getDimensionPixelSize(StyleableRes.TabView_imageWidth, defaultSize);
            int height = ta.getDimensionPixelSize(StyleableRes.TabView_imageHeight, defaultSize);
            int spacing = ta.getDimensionPixelSize(StyleableRes.TabView_spacing, dpToPx(2));
            setImageSize(width, height, spacing);

            Drawable imageDrawable = ta.getDrawable(StyleableRes.TabView_src);
            imageView.setImageDrawable(imageDrawable);

            String text = ta.getString(StyleableRes.TabView_tabText);
            textView.setText(text);

            ColorStateList colorStateList = ta.getColorStateList(StyleableRes.TabView_textColor);
            // Without a textColor attribute, the label is black in every state.
            if (colorStateList == null) {
                colorStateList = ColorStateList.valueOf(Color.BLACK);
            }
            textView.setTextColor(colorStateList);

            int textSize = ta.getDimensionPixelSize(StyleableRes.TabView_textSize, dpToPx(10));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            boolean selected = ta.getBoolean(StyleableRes.TabView_selected, false);
            setSelected(selected);
        } finally {
            ta.recycle();
        }
    }

    private int dpToPx(int dp) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * The image is added before the label, so the vertical layout puts it above.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        imageView = new BadgeImageView(context);
        // This gives the image LinearLayout params, which setImageSize later casts and edits.
        addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textView = new TextView(context);
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void hideBadge() {
        imageView.hideBadge();
    }

    /**
     * Reporting the ActionBar.Tab class name lets accessibility services announce this view as a
     * tab.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(android.support.v7.app.ActionBar.Tab.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(android.support.v7.app.ActionBar.Tab.class.getName());
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    /**
     * Only positive values override the current ones. setImageSize(0, 0, 4) changes just the
     * bottom margin, which is the gap between icon and label.
     */
    public void setImageSize(int width, int height, int spacing) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        if (spacing > 0) {
            lp.bottomMargin = spacing;
        }
        imageView.setLayoutParams(lp);
    }

    public void setNumber(int number) {
        imageView.setNumber(number);
    }

    @Override
    public void setSelected(boolean selected) {
        // This must be computed before the super call, which changes isSelected.
        final boolean changed = isSelected() != selected;
        super.setSelected(selected);
        // When the view becomes selected, an accessibility selection event is sent and both
        // children are marked selected. The null checks cover any call made before init has
        // created them.
        if (changed && selected) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            if (textView != null) {
                textView.setSelected(selected);
            }
            if (imageView != null) {
                imageView.setSelected(selected);
            }
        }
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    /**
     * A single colour replaces any state list, so the label keeps it in every state.
     */
    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        this.textView.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        this.textView.setTextSize(unit, size);
    }

    public void showBadge() {
        imageView.showBadge();
    }

}
