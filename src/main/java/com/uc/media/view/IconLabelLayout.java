/*
 * Horizontal strip with an icon followed by a single-line, centred, bold white label over a
 * translucent dark background. The constructor builds both views and adds them with params from
 * iconLayoutParams and labelLayoutParams. Because those are called from this constructor, a
 * subclass override runs before the subclass's own field initialisers.
 */
package com.uc.media.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

public class IconLabelLayout extends LinearLayout {
    /**
     * Sizes passed through DeviceInfo2.dpToPx; they are static and shared by every instance.
     */
    private static float iconSize = 40;
    private static float padding = 14;
    private static float textSize = 25;
    private static int textColor = 0xFFFFFFFF;

    private Context context;
    private ImageView icon;
    private TextView label;

    public IconLabelLayout(Context ctx) {
        super(ctx);

        context = ctx;
        setOrientation(HORIZONTAL);

        icon = new ImageView(context);
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX uses the already converted size as-is.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfo2.dpToPx(getContext(), textSize));
        t.setTextColor(textColor);
        t.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        t.setSingleLine();
        label = t;

        addView(icon, iconLayoutParams());
        addView(label, labelLayoutParams());

        setBackgroundColor(0xB2191919);
    }

    protected LayoutParams iconLayoutParams() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        int pd = DeviceInfo2.dpToPx(getContext(), padding);
        int sz = DeviceInfo2.dpToPx(getContext(), iconSize);
        LayoutParams lp = new LayoutParams(sz, sz);
        // Square icon with equal left and right margins.
        lp.setMargins(pd, 0, pd, 0);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    protected LayoutParams labelLayoutParams() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        int pd = DeviceInfo2.dpToPx(getContext(), padding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Only a right margin, since the icon's right margin already separates the label from the
        // icon.
        lp.setMargins(0, 0, pd, 0);
        return lp;
    }

    /**
     * 设置文字的大小
     */
    public final void setLabelTextSize(float sz) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // The size is applied in pixels, so callers pass an already converted value.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
    }

    /**
     * 设置 Icon
     */
    public final void setIcon(Drawable d) {
        icon.setImageDrawable(d);
    }

    /**
     * 设置文字
     */
    public final void setLabel(CharSequence s) {
        label.setText(s);
    }
}
