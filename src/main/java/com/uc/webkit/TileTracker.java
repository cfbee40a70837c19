/*
 * Tracks which part of the page the cache bitmap holds, treating the bitmap as a tile repeated
 * over a 2x2 grid so that scrolling reuses pixels by wrapping instead of moving them. applyRect
 * follows the visible rectangle, keeping cachedRect and contentRect in step and adding newly
 * exposed page areas to the owner's dirty region. getTiles then cuts contentRect along the four
 * grid cells into pairs of bitmap rectangle and page rectangle, which PageDrawCache uses for
 * drawing and redrawing.
 */
package com.uc.webkit;

import android.graphics.Rect;
import android.graphics.Region;
import android.util.Pair;

import java.util.ArrayList;

final class TileTracker {
    final PageDrawCache owner;
    private Rect tmpRect;
    Rect contentRect;
    /**
     * cachedRect is the page area the bitmap covers; contentRect is that same area in grid
     * coordinates.
     */
    Rect cachedRect;
    int tileWidth;
    int tileHeight;
    /**
     * True while tilePairs match the current rectangles; applyRect and reset clear it so that
     * getTiles recomputes.
     */
    boolean dirty;
    /**
     * Grid cells in the order top-left, top-right, bottom-right, bottom-left, each the size of the
     * bitmap.
     */
    private Rect[] tileBounds;
    private ArrayList<Pair<Rect, Rect>> tilePairs;
    Rect tmpRectA;
    Rect tmpRectB;
    Rect tmpRectC;
    Region tmpRegion;

    public TileTracker(PageDrawCache owner) {
        this.owner = owner;
        this.tmpRect = new Rect();
        this.contentRect = new Rect();
        this.cachedRect = new Rect();

        this.tileWidth = 0;
        this.tileHeight = 0;
        this.dirty = false;
        this.tileBounds = new Rect[] { new Rect(), new Rect(), new Rect(),
                new Rect() };
        this.tilePairs = new ArrayList(4);
        this.tmpRectA = new Rect();
        this.tmpRectB = new Rect();
        this.tmpRectC = new Rect();
        this.tmpRegion = new Region();

        this.tilePairs.add(new Pair(new Rect(), new Rect()));
        this.tilePairs.add(new Pair(new Rect(), new Rect()));
        this.tilePairs.add(new Pair(new Rect(), new Rect()));
        this.tilePairs.add(new Pair(new Rect(), new Rect()));
    }

    @SuppressWarnings("unchecked")
    private void placeTile(int offsetX, int offsetY, int corner) {
        Rect intersect = (Rect) this.tilePairs.get(corner).first;
        if (intersect.setIntersect(this.contentRect, this.tileBounds[corner])) {
            this.tmpRect.set(intersect);
            this.tmpRect.offset(offsetX, offsetY);
            ((Rect) this.tilePairs.get(corner).second).set(this.tmpRect);
            intersect.offset(-this.tileBounds[corner].left, -this.tileBounds[corner].top);
        } else
            ((Rect) this.tilePairs.get(corner).second).setEmpty();
    }

    /**
     * Does nothing for an empty target or one already inside cachedRect. A target that doesn't
     * overlap cachedRect resets the tracker, so the whole target becomes cached and dirty, with
     * contentRect at the grid origin.
     */
    void applyRect(Rect newTarget) {
        if ((!newTarget.isEmpty()) && (!this.cachedRect.contains(newTarget))) {
            if (!this.tmpRectA.setIntersect(this.cachedRect, newTarget)) {
                reset();
            }

            if (this.cachedRect.isEmpty()) {
                this.contentRect.set(0, 0, newTarget.width(),
                        newTarget.height());
                this.cachedRect.set(newTarget);
                this.dirty = false;
                this.owner.dirtyRegion.set(newTarget);
            } else {
                // Otherwise a tile-sized window is anchored at the edges the target moved toward.
                // When the right or bottom edge is unchanged, the kept area is the target joined
                // with the old cache and cut to that window. For example, cache (0,0,100,200),
                // target (0,50,100,250) and a 120x240 tile give the window (-20,10,100,250) and
                // keep (0,10,100,250).
                int offsetRight = newTarget.right - this.cachedRect.right;
                int offsetBottom = newTarget.bottom - this.cachedRect.bottom;

                int right = offsetRight >= 0 ? newTarget.right : Math.min(
                        newTarget.left, this.cachedRect.left) + this.tileWidth;
                int bottom = offsetBottom >= 0 ? newTarget.bottom : Math.min(
                        newTarget.top, this.cachedRect.top) + this.tileHeight;
                Rect constrainRect = this.tmpRectB;
                constrainRect.set(right - this.tileWidth, bottom
                        - this.tileHeight, right, bottom);
                Rect rectToAdplot = this.tmpRectC;
                rectToAdplot.set(newTarget);

                if ((newTarget.right == this.cachedRect.right)
                        || (newTarget.bottom == this.cachedRect.bottom)) {
                    rectToAdplot.union(this.cachedRect);
                    rectToAdplot.intersect(constrainRect);
                }
                // contentRect moves by the same shift as the kept area's origin and takes its
                // size.
                this.contentRect.set(this.contentRect.left
                        + (rectToAdplot.left - this.cachedRect.left),
                        this.contentRect.top
                                + (rectToAdplot.top - this.cachedRect.top),
                        this.contentRect.left
                                + (rectToAdplot.left - this.cachedRect.left)
                                + rectToAdplot.width(), this.contentRect.top
                                + (rectToAdplot.top - this.cachedRect.top)
                                + rectToAdplot.height());

                // Only the newly exposed part needs to be redrawn.
                Rect dirtyInterest = this.cachedRect;
                Region currentDirty = this.tmpRegion;
                currentDirty.set(rectToAdplot);
                currentDirty.op(dirtyInterest, Region.Op.DIFFERENCE);
                // In the example above, only (0,200,100,250) is added to the dirty region.
                this.owner.addToDirty(currentDirty);
                this.cachedRect.set(rectToAdplot);
                this.dirty = false;
            }
        }
    }

    public final ArrayList<Pair<Rect, Rect>> getTiles() {
        // Recomputes the pairs only when they are stale and a size is set; otherwise it returns
        // the same list object as before.
        if ((!this.dirty) && (this.tileWidth != 0) && (this.tileHeight != 0)) {
            // Wrap the content origin back into the first tile.
            int startX = this.contentRect.left >= 0 ? this.contentRect.left
                    % this.tileWidth : (this.contentRect.left + this.tileWidth
                    * (int) Math
                    .ceil(Math.abs(this.contentRect.left - this.tileWidth)
                            / this.tileWidth))
                    % this.tileWidth;
            // The same wrapping is done for top; for example, a left of 250 with 100-wide tiles
            // gives 50, and a left of -30 gives 70.
            int startY = this.contentRect.top >= 0 ? this.contentRect.top
                    % this.tileHeight : (this.contentRect.top + this.tileHeight
                    * (int) Math
                    .ceil(Math.abs(this.contentRect.top - this.tileHeight)
                            / this.tileHeight))
                    % this.tileHeight;
            // Shifting contentRect keeps its size, and offsetX and offsetY then map grid
            // coordinates back to page coordinates.
            int dx = startX - this.contentRect.left;
            int dy = startY - this.contentRect.top;
            this.contentRect.offset(dx, dy);

            int offsetX = this.cachedRect.left - this.contentRect.left;
            int offsetY = this.cachedRect.top - this.contentRect.top;
            placeTile(offsetX, offsetY, 0);
            placeTile(offsetX, offsetY, 1);
            placeTile(offsetX, offsetY, 2);
            placeTile(offsetX, offsetY, 3);
            // Set before syncBufferBound, so the getTiles call inside getDirtyBounds returns these
            // pairs without recomputing.
            this.dirty = true;
            UCMobileWebKit.getInstance().syncBufferBound(
                    this.owner.getDirtyBounds());
        }
        return this.tilePairs;
    }

    /**
     * Lays out the four cells from the origin at the new bitmap size and forgets the cached area;
     * an unchanged size does nothing.
     */
    public final void setSize(int w, int h) {
        if ((w != this.tileWidth) || (h != this.tileHeight)) {
            new StringBuilder("resize, w: ").append(w).append(", h: ").append(h);
            this.tileWidth = w;
            this.tileHeight = h;
            this.tileBounds[0].set(0, 0, w, h);
            this.tileBounds[1].set(w, 0, w << 1, h);
            this.tileBounds[2].set(w, h, w << 1, h << 1);
            this.tileBounds[3].set(0, h, w, h << 1);
            reset();
        }
    }

    /**
     * Leaves cachedRect empty, so the next applyRect starts afresh and marks the whole target
     * dirty.
     */
    public final void reset() {
        this.contentRect.setEmpty();
        this.cachedRect.setEmpty();
        this.dirty = false;
    }
}
