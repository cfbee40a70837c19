/*
 * A translation on the y axis only, which captures its current y offset each time the view asks
 * for its invalidate region. OverScrollBounce.getAnimationOffset reads that offset through
 * getOffsetY.
 */
package com.uc.webkit;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.pnf.dex2jar0;

final class SpringBackAnimation extends TranslateAnimation {

    /**
     * The Matrix's 9 values: index 5 holds the y translation
     * (see Matrix class).
     **/
    private float[] matrixValues = new float[9];
    /**
     * Stays 0 until the first region request, then holds the last value read.
     */
    private int offsetY = 0;
    /**
     * Whether super.getInvalidateRegion runs before the transformation is read
     * instead of after it.
     */
    private boolean useSuper = UCMobileWebKit.isHardwareAccelerated();

    public final int getOffsetY() {
        return offsetY;
    }

    public SpringBackAnimation(float fromY, float toY) {
        super(0.0f, 0.0f, fromY, toY);
    }

    @Override
    public final void getInvalidateRegion(int left, int top, int right, int bottom,
            RectF rv, Transformation transformation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // With hardware acceleration the parent region is computed first; otherwise the offset is
        // read first and the parent runs afterwards.
        if (useSuper) {
            super.getInvalidateRegion(left, top, right, bottom, rv, transformation);
        }
        if (transformation != null) {
            Matrix matrix = transformation.getMatrix();
            if (matrix != null) {
                matrix.getValues(matrixValues);
                // Index 5 of the matrix is its y translation, rounded to whole pixels; for example
                // 12.6 becomes 13.
                offsetY = Math.round(this.matrixValues[5]);
            }
        }
        if (!(useSuper)) {
            super.getInvalidateRegion(left, top, right, bottom, rv, transformation);
        }
    }
}
