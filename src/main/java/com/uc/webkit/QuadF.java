/*
 * Four public corner points, each final, so callers overwrite coordinates in place rather than
 * swapping PointF objects.
 */
package com.uc.webkit;

import android.graphics.PointF;

/**
 * A four-cornered shape in content coordinates, such as the quad of a selection handle's caret as
 * the core reports it. Corners run p1 (top left), p2 (top right), p3 (bottom right), p4 (bottom
 * left).
 */
public class QuadF {
    public final PointF p1 = new PointF();
    public final PointF p2 = new PointF();
    public final PointF p3 = new PointF();
    public final PointF p4 = new PointF();
}
