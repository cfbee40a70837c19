/*
 * Draws an ImageView with a badge at its top right: a rounded pill holding a count, or a small dot
 * when the count is zero. init enlarges the padding and onMeasure enlarges the measured size by
 * the same dp amounts, so there is room beside the image for the badge. setNumber stores the
 * count, clears the cached radius and requests a redraw; onDraw then calls drawBadge, which
 * recomputes the badge rectangle and text position from the measured width before painting.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 在图标右上角显示未读数量
 */
public class BadgeImageView extends ImageView {

    private static final int DEFAULT_BADGE_COLOR = 0xFFFF3334;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int BADGE_RADIUS_NO_TEXT = 4;
    /**
     * A count pill uses a 7 dp radius, so it is 14 dp tall; the dot uses BADGE_RADIUS_NO_TEXT - 1,
     * which is 3 dp.
     */
    private static final int BADGE_RADIUS_WITH_TEXT = BADGE_RADIUS_NO_TEXT + 3;
    private static final int BADGE_TEXT_PADDING = 4;
    private static final int ADJUST_TOP_PADDING = 4;
    private static final int ADJUST_HORIZONTAL_PADDING = 8;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * -1 hides the badge, 0 shows a dot and any positive value shows a count; the badge starts
     * hidden.
     */
    private int number = -1;
    private float adjustTopPadding;
    private float adjustHorizontalPadding;
    private Paint paint;
    private RectF badgeRect;
    private int badgeColor;
    /**
     * 0 means not yet chosen; setNumber clears it so the next draw picks the radius for the new
     * kind of badge.
     */
    private float badgeRadius; //半径
    private float textSize;
    private int textColor;
    private String badgeText;
    /**
     * Baseline origin for drawText, set in updateBadgeParams.
     */
    private float textLeft;
    private float textTop;
    private boolean mChecked;

    public BadgeImageView(Context context) {
        super(context);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * dp to pixels
     */
    private float dipToPixels(int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    private void drawBadge(Canvas canvas) {
        if (number >= 0) {
            // Recomputed on every draw, so the badge follows the current measured width.
            updateBadgeParams(number);
            paint.setColor(badgeColor);
            canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, paint);
            if (number > 0) {
                paint.setColor(textColor);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(badgeText, textLeft, textTop, paint);
            }
        }
    }

    private void init() {
        adjustTopPadding = dipToPixels(ADJUST_TOP_PADDING);
        adjustHorizontalPadding = dipToPixels(ADJUST_HORIZONTAL_PADDING);
        // The extra left, top and right padding moves the image away from the top and right edges,
        // leaving room where the badge is drawn.
        setPadding(
                getPaddingLeft() + (int) adjustHorizontalPadding,
                getPaddingTop() + (int) adjustTopPadding,
                getPaddingRight() + (int) adjustHorizontalPadding,
                getPaddingBottom());

        badgeColor = DEFAULT_BADGE_COLOR;
        textSize = dipToPixels(DEFAULT_TEXT_SIZE);
        textColor = DEFAULT_TEXT_COLOR;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        badgeRect = new RectF();
    }

    /**
     * 绘制前调用，更新badge的位置和文字
     */
    private void updateBadgeParams(int number) {
        if (number >= 0) {
            if (number > 0) {
                if (badgeRadius <= 0) {
                    badgeRadius = dipToPixels(BADGE_RADIUS_WITH_TEXT);
                }
                updateText(number);
                // Text width is truncated to whole pixels.
                float textWidth = (int) paint.measureText(badgeText);
                float paddingLeft = dipToPixels(BADGE_TEXT_PADDING);
                int width = getMeasuredWidth();
                // The pill touches the right and top edges: its width is the text width plus 4 dp
                // on each side and its height is twice the radius.
                badgeRect.set(width - (textWidth + 2 * paddingLeft),
                        0, width, badgeRadius * 2);
                // Puts the baseline half the text size below the pill's center, raised by 1 dp
                // plus 1 px. At density 1 with radius 7 and text size 10: 7 + 5 - 1 - 1 = 10.
                textTop = badgeRadius + textSize / 2 - dipToPixels(1) - 1f;
                textLeft = width - textWidth - paddingLeft;
            } else {
                if (badgeRadius <= 0) {
                    badgeRadius = dipToPixels(BADGE_RADIUS_NO_TEXT - 1);
                }
                // The dot is centered at measuredWidth minus the added horizontal padding. At
                // density 1 with width 48: l = 48 - 8 - 3 = 37, giving the rect (37, 3, 43, 9).
                final float l = getMeasuredWidth() - adjustHorizontalPadding - badgeRadius;
                badgeRect.set(l, badgeRadius,
                        l + 2 * badgeRadius, 3 * badgeRadius);
            }

        }

    }

    private void updateText(int number) {

        // Counts above 99 show as "99+", which keeps the pill narrow.
        if (number > 99) {
            badgeText = "99+";
        } else {
            badgeText = String.valueOf(number);
        }
    }

    /**
     * 隐藏badge
     */
    public void hideBadge() {
        setNumber(-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        drawBadge(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds 8 dp on each side and 4 dp on top to the size ImageView measured.
        setMeasuredDimension(getMeasuredWidth() + 2 * (int) adjustHorizontalPadding,
                getMeasuredHeight() + (int) adjustTopPadding);
    }

    /**
     * 设置badge颜色
     *
     * @param badgeColor badge颜色
     */
    public void setBadgeColor(int badgeColor) {
        // Takes effect on the next redraw; nothing is invalidated here.
        this.badgeColor = badgeColor;
    }

    /**
     * 设置未读数量：大于0显示数字，0显示一个小点，负数隐藏
     */
    public void setNumber(int number) {
        // Repeating the same value does nothing, so it neither clears the radius nor redraws.
        if (this.number != number) {
            this.number = number;
            badgeRadius = 0;
            // postInvalidate lets this be called off the UI thread.
            postInvalidate();
        }
    }

    /**
     * 显示一个小点,无数字
     */
    public void showBadge() {
        setNumber(0);
    }
}
