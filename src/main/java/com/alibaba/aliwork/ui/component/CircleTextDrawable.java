/*
 * Paints a filled, anti-aliased circle with a line of text centred inside it. setBounds caches the
 * centre and radius from the drawable's bounds, and draw uses only those cached values, so the
 * geometry is right only after bounds have been set. setCircleColor and setText configure the two
 * paints between draws.
 */
package com.alibaba.aliwork.ui.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CircleTextDrawable extends Drawable {

	private Paint circlePaint = new Paint();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";

	private int radius;
	private int centerX;
	private int centerY;

	Rect textBounds = new Rect();

	public CircleTextDrawable() {
		circlePaint.setAntiAlias(true);
	}

	public final void setCircleColor(int color) {
		circlePaint.setColor(color);
		textPaint.setColor(Color.WHITE);
	}

	public final void setText(String text, int textSize) {
		this.text = text;
		textPaint.setTextSize(textSize);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, radius, circlePaint);

		// The text is measured again on every draw into the reused textBounds rect, so a new
		// string or size from setText is picked up without extra bookkeeping.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		int x = centerX - textBounds.width() / 2 ;
		// x and y are placed around the circle centre, which includes bounds.left and bounds.top. For example,
		// centre y 20 and text height 10 give a baseline at y 25.
		int y = centerY + textBounds.height() / 2;

		canvas.drawText(text, x, y, textPaint);
	}

	@Override
	public final void setAlpha(int alpha) {
		// Only the circle fades, because the text paint keeps its own alpha.
		circlePaint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		circlePaint.setColorFilter(cf);
		textPaint.setColorFilter(cf);
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // The radius is half the shorter side so the circle fits. For bounds 10,20,110,80 the
        // width is 100 and the height is 60, which gives radius 30 and centre 60,50.
        if (width > height) {
            radius = height / 2;
        } else {
            radius = width / 2;
        }

        centerX = width / 2 + left;
        centerY = height / 2 + top;

    }
}
