/*
 * IconLabelLayout variant with two size presets chosen by the expanded flag. The flag decides the
 * icon size and margins and the label's right margin through the overridden param methods.
 */
package com.uc.media.view;

import android.content.Context;
import android.view.Gravity;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

public final class SwitchableIconLabel extends IconLabelLayout {
    /**
     * Sizes passed through dpToPx; static, so shared by all instances.
     */
    private static float largeTextSize = 20;
    private static float textMargin = 14;
    private static float iconMargin = 9;
    private static float iconSize2 = 40;
    private static float compactMargin = 10;
    private static float compactIconSize = 22;

    private boolean expanded = true;

    public SwitchableIconLabel(Context ctx, boolean expanded) {
        super(ctx);

        this.expanded = expanded;
        if (!expanded) {
            // A non-expanded label gets text size 20 instead of the base 25, converted to pixels
            // first.
            setLabelTextSize(DeviceInfo2.dpToPx(getContext(), largeTextSize));
        }
    }

    @Override
    protected final LayoutParams iconLayoutParams() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        int lm, rm, sz;
        // Expanded: a 40 icon with margins 14 left and 9 right; otherwise a 22 icon with 10 left
        // and 9 right.
        if (expanded) {
            lm = DeviceInfo2.dpToPx(getContext(), textMargin);
            rm = DeviceInfo2.dpToPx(getContext(), iconMargin);
            sz = DeviceInfo2.dpToPx(getContext(), iconSize2);
        } else {
            lm = DeviceInfo2.dpToPx(getContext(), compactMargin);
            rm = DeviceInfo2.dpToPx(getContext(), iconMargin);
            sz = DeviceInfo2.dpToPx(getContext(), compactIconSize);
        }

        LayoutParams lp = new LayoutParams(sz, sz);
        lp.setMargins(lm, 0, rm, 0);

        lp.gravity = Gravity.CENTER;

        return lp;
    }

    @Override
    protected final LayoutParams labelLayoutParams() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        int pd;
        if (expanded) {
            // The label's right margin matches the icon's left margin of the same preset, 14 or
            // 10, so the strip is padded evenly.
            pd = DeviceInfo2.dpToPx(getContext(), textMargin);
        } else {
            pd = DeviceInfo2.dpToPx(getContext(), compactMargin);
        }

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 0, pd, 0);
        return lp;
    }
}
