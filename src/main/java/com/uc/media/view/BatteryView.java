/*
 * Draws a battery from the view's size alone. The outline covers the middle 40% of the height and
 * 90% of the width, a small terminal sits on the right, and a fill whose width follows the level
 * turns red at 20 or below.
 */
package com.uc.media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A battery outline filled to the charge level, for the full-screen top bar.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view shows full until the first setLevel.
     */
    private int level = 100;

    public BatteryView(Context context) {
        super(context);
    }

    /** @param percent 0..100 */
    public void setLevel(int percent) {
        // Out-of-range values are clamped, e.g. 120 draws as 100.
        level = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float body = w * 0.9f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(1, h * 0.3f, body, h * 0.7f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(body, h * 0.4f, w, h * 0.6f, paint);
        paint.setColor(level <= 20 ? Color.RED : Color.WHITE);
        // The fill sits 2 px inside the outline; at width 40 the body ends at 36, so a full fill
        // is 31 px wide and 50% is 15.5 px.
        canvas.drawRect(3, h * 0.3f + 2, 3 + (body - 5) * level / 100f, h * 0.7f - 2, paint);
    }
}
