/*
 * Value holder for where a selection menu goes. The two corner points are fixed references changed
 * in place, while the two handle rectangles may be replaced outright.
 */
package com.uc.webkit;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Where a selection menu goes, in view coordinates: the selection's top-left and bottom-right
 * corners and the rectangles of its left and right handles.
 */
public final class SelectionMenuBounds {
    public final Point startPoint;
    public final Point endPoint;
    public Rect startRect;
    public Rect endRect;

    /**
     * Starts with zeroed points and empty rectangles, so no field is null unless a caller later
     * assigns null to a rectangle.
     */
    public SelectionMenuBounds() {
        this(new Point(), new Point(), new Rect(), new Rect());
    }

    /**
     * Keeps the given objects themselves, so later changes to them show through this instance.
     */
    public SelectionMenuBounds(Point startPoint, Point endPoint, Rect startRect, Rect endRect) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startRect = startRect;
        this.endRect = endRect;
    }

    @Override
    public String toString() {
        return "start " + this.startPoint + " end " + this.endPoint + " startRect " + this.startRect + " endRect " + this.endRect;
    }
}
