/*
 * Draws a horizontal line across the vertical middle of the shape, split into equal segments, one
 * per colour in array order. For three colours and width 300, the segments run 0 to 100, 100 to
 * 200 and 200 to 300. The passed paint keeps the stroke width and last colour afterwards, and an
 * empty array draws nothing.
 */
package com.alibaba.aliwork.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public final class SegmentedLineShape extends Shape {

    private float strokeWidth;
    private int[] colors;

    public SegmentedLineShape(float strokeWidth, int[] colors) {
        this.strokeWidth = strokeWidth;
        this.colors = colors;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        int colorCount = colors.length;
        int colorIndex = 0;
        float partedWidth = (float) 1 / colorCount;
        paint.setStrokeWidth(strokeWidth);

        for (int color : colors) {
            paint.setColor(color);
            float startX = colorIndex * partedWidth * getWidth();
            float startY = getHeight() / 2f;
            float endX = (++colorIndex) * partedWidth * getWidth();
            float endY = getHeight() / 2f;
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
