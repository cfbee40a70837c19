/*
 * Keeps an off-screen ARGB bitmap of page content, slightly larger than the display, and copies it
 * to the view, redrawing through WebView.nativeCacheDraw only the areas marked dirty. TileTracker
 * maps the bitmap as four wrap-around tiles, each a pair of a bitmap rectangle and a page
 * rectangle. draw asks the tracker to follow the visible rectangle, which adds newly exposed page
 * areas to dirtyRegion. Rectangles from addDirtyRect wait in pendingRegion under a lock and move
 * into dirtyRegion when draw starts. A caller must acquire the cache, which allocates the bitmap,
 * before draw does anything; only one owner holds it at a time, and release or clear gives it up.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.util.Log;
import android.util.Pair;
import android.view.Display;

import com.uc.webkit.helper.CanvasHelper2;
import com.uc.webkit.helper.SystemTrace;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PageDrawCache {
    // When true, tile copies use the paint even if preDrawFlag is zero or the background color is
    // zero.
    private static boolean forceDraw = false;

    private final Display display;
    // The size the bitmap should have, recomputed from the display by updateSize; cachedWidth and
    // cachedHeight hold the size the current bitmap was created with, so ensureBitmap can tell
    // when to reallocate.
    private int targetWidth;
    private int targetHeight;
    private int cachedWidth;
    private int cachedHeight;
    private Bitmap bitmap;
    private Canvas canvas;
    // Flags read from the bitmap's canvas at allocation and passed to every nativeCacheDraw call.
    private int drawFlags;
    private boolean allocated;

    // The current holder set by acquire, compared by identity; null means the cache is free.
    private Object owner;

    // One bucket per tile, at the same index as that tile in TileTracker's list; mergeDirty fills
    // the buckets and splitRegion reshapes them.
    private ArrayList<MergedRegion> mergedRegions = new ArrayList(4);
    // Scratch quadrants of a bucket's bounds, indexed like tempRegions: top-left, top-right,
    // bottom-left, bottom-right.
    private Rect[] quadrants = {
            new Rect(), new Rect(), new Rect(), new Rect()
    };
    private ArrayList<MergedRegion> tempRegions = new ArrayList(4);
    // When the dirty region holds this many rectangles or more, redrawDirty first merges them per
    // tile.
    private int regionLimit = 30;
    private TileTracker tiles = new TileTracker(this);

    // Dirty area in page coordinates, drawn into the bitmap by redrawDirty; TileTracker writes to
    // it directly.
    final Region dirtyRegion = new Region();
    // Collects addDirtyRect calls and is only touched while holding lock.
    private final Region pendingRegion = new Region();
    private final Object lock = new Object();

    // Returned by getDirtyBounds and overwritten on each call.
    private Rect boundsCache = new Rect();
    private Rect tempRect = new Rect();
    private Rect tempRect2 = new Rect();

    // Set when allocation fails; ensureBitmap then returns false without retrying until clear
    // resets it.
    private boolean failed = false;
    // Result of the last nativeCacheDraw call in the most recent redraw.
    private boolean nativeDrawResult = false;
    // True from invalidateTiles until the next redrawDirty starts.
    private boolean invalidated = false;
    private boolean valid = false;

    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    private final Rect clipBounds = new Rect();
    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private final Paint paint;
    private int lastFlags = 0;

    private boolean useCompatAlloc = CanvasHelper2.isCompatAllocation();

    // The four merged and four temporary regions match the four tiles TileTracker keeps. The paint
    // starts in SRC mode so that copies replace pixels.
    public PageDrawCache(Display display) {
        this.display = display;
        updateSize();
        this.paint = new Paint();
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        this.mergedRegions.add(new MergedRegion(this));
        this.mergedRegions.add(new MergedRegion(this));
        this.mergedRegions.add(new MergedRegion(this));
        this.mergedRegions.add(new MergedRegion(this));

        this.tempRegions.add(new MergedRegion(this));
        this.tempRegions.add(new MergedRegion(this));
        this.tempRegions.add(new MergedRegion(this));
        this.tempRegions.add(new MergedRegion(this));
    }

    // Copies each tile's visible part to the view. The tile's page rectangle is clipped to
    // contentRect, and the destination is that clip shifted to view-local coordinates. The source
    // is the tile's bitmap rectangle moved by the same inset and given the same size, so pixels
    // copy one to one. For example, contentRect top 300 with a page rectangle starting at 250 and
    // a bitmap top of 50 gives destination top 0 and source top 100.
    private void drawTiles(Canvas canvas, Rect contentRect, boolean useAlpha) {
        for (Pair<Rect, Rect> tile : this.tiles.getTiles()) {
            Rect rw = tile.second;
            Rect rib = tile.first;
            Rect intersectWithContent = tempRect;
            intersectWithContent.set(contentRect);
            if (intersectWithContent.intersect(rw)) {
                dstRect.set(intersectWithContent);
                dstRect.offset(-contentRect.left, -contentRect.top);
                int insetSrcLeft = intersectWithContent.left - rw.left;
                int insetSrcTop = intersectWithContent.top - rw.top;

                srcRect.set(rib);
                srcRect.offset(insetSrcLeft, insetSrcTop);
                srcRect.right = srcRect.left + intersectWithContent.width();
                srcRect.bottom = srcRect.top + intersectWithContent.height();

                // A null paint is passed unless useAlpha holds, so the paint's transfer mode only
                // applies then.
                canvas.drawBitmap(this.bitmap, srcRect, dstRect, useAlpha ? this.paint : null);
            }
        }
    }

    // Unions into dirtyRegion without locking; draw and TileTracker.applyRect call it on the
    // drawing path.
    void addToDirty(Region region) {
        this.dirtyRegion.op(region, Region.Op.UNION);
    }

    // Draws every dirty rectangle into the cache bitmap through the bitmap's own canvas field, not
    // a view canvas, then empties dirtyRegion.
    private void redrawDirty(WebView webView, RectF invalRegion, float inverseScale, int preDrawFlag) {
        this.invalidated = false;

        {
            // The dirty rectangles are counted first; the region is only rebuilt when the count
            // reaches regionLimit.
            int count = 0;
            RegionIterator iterator = new RegionIterator(this.dirtyRegion);
            Rect dirtyRect = tempRect2;
            while (iterator.next(dirtyRect)) ++count;

            // Too many dirty rects: merge them per tile to limit the number of native draws.
            if (count >= this.regionLimit) {
                mergeDirty();
                this.dirtyRegion.setEmpty();
                ArrayList<Pair<Rect, Rect>> tiles = this.tiles.getTiles();
                for (int i = 0; i < this.mergedRegions.size(); ++i) {
                    MergedRegion region = this.mergedRegions.get(i);
                    if (region.isEmpty())
                        continue;
                    // A bucket built from one rectangle is used as is; any other is reshaped by
                    // splitRegion against the tile at the same index.
                    if (region.getCount() == 1)
                        this.dirtyRegion.op(region, Region.Op.UNION);
                    else {
                        splitRegion(region, tiles.get(i));
                        this.dirtyRegion.op(region, Region.Op.UNION);
                    }
                }
            }
        }

        RegionIterator iterator = new RegionIterator(this.dirtyRegion);
        Rect dirtyRect = tempRect2;
        Rect intersectWithDirty = tempRect;
        ArrayList<Pair<Rect, Rect>> tiles = this.tiles.getTiles();
        // Each dirty rectangle is drawn once for every tile whose page rectangle it overlaps.
        while (iterator.next(dirtyRect)) {
            for (Pair<Rect, Rect> tile : tiles) {
                Rect rw = tile.first;
                Rect rib = tile.second;
                intersectWithDirty.set(rib);
                if (intersectWithDirty.intersect(dirtyRect)) {
                    canvas.save();
                    // Here first is the bitmap rectangle and second the page rectangle, so
                    // translating by their difference maps page coordinates onto the bitmap. The
                    // clip is set in page coordinates before scaling, which limits native drawing
                    // to that part of that tile.
                    canvas.translate(rw.left - rib.left, rw.top - rib.top);
                    canvas.clipRect(intersectWithDirty);
                    canvas.scale(inverseScale, inverseScale);

                    // With preDrawFlag zero, the clipped area is cleared to transparent before
                    // drawing.
                    boolean clearBitmap = preDrawFlag == 0;
                    if (clearBitmap) canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                    // The canvas transform is flattened into matrixValues for the native call;
                    // nativeDrawResult keeps only the last call's result.
                    canvas.getClipBounds(this.clipBounds);
                    canvas.getMatrix(this.matrix);
                    this.matrix.getValues(this.matrixValues);
                    this.nativeDrawResult = webView.nativeCacheDraw(canvas, invalRegion, preDrawFlag, 0, canvas.getWidth(), canvas.getHeight(), this.matrixValues, false, this.drawFlags);
                    canvas.restore();
                }
            }
        }
        this.dirtyRegion.setEmpty();
    }

    // Compares the bucket's bounding box with the tile's page area. Above a quarter, the bucket's
    // rectangles are distributed to four quadrants around the bounds' center, and the bucket
    // becomes the union of the quadrants' bounds. Otherwise it collapses to its bounds. For
    // example, 200x100 bounds in a 400x400 tile give 0.125 and collapse, while 300x300 bounds give
    // 0.5625 and split.
    private void splitRegion(MergedRegion mergedRegion, Pair<Rect, Rect> tile) {
        Rect intersectWithTileContent = tempRect2;

        // getBounds returns a separate Rect, so mr survives setEmpty below and is reused as
        // scratch in the quadrant loop.
        Rect mr = mergedRegion.getBounds();
        Rect te = tile.second;

        long dirtyArea = mr.width() * mr.height();
        long tileArea = te.width() * te.height();
        float percentage = 1.0F * dirtyArea / tileArea;
        // Large merged areas are split into quadrants; small ones collapse to their bounds.
        if (percentage > 0.25F) {
            clearRegions(this.tempRegions);

            int splitX = mr.centerX();
            int splitY = mr.centerY();
            this.quadrants[0].set(mr.left, mr.top, splitX, splitY);
            this.quadrants[1].set(splitX, mr.top, mr.right, splitY);
            this.quadrants[2].set(mr.left, splitY, splitX, mr.bottom);
            this.quadrants[3].set(splitX, splitY, mr.right, mr.bottom);

            RegionIterator iterator = new RegionIterator(mergedRegion);
            while (iterator.next(intersectWithTileContent))
                for (int i = 0; i < this.quadrants.length; ++i) {
                    mr.set(this.quadrants[i]);
                    if (mr.intersect(intersectWithTileContent)) {
                        MergedRegion mergedRegionSplit = this.tempRegions.get(i);
                        mergedRegionSplit.op(mr, Region.Op.UNION);
                        mergedRegionSplit.incrementCount();
                    }
                }
            mergedRegion.setEmpty();
            // Each pass overwrites the count, so the bucket ends with the last quadrant's count.
            for (MergedRegion region : this.tempRegions) {
                mergedRegion.op(region.getBounds(), Region.Op.UNION);
                mergedRegion.setCount(region.getCount());
            }
        } else {
            mergedRegion.setEmpty();
            mergedRegion.set(mr);
        }
    }

    private static void clearRegions(ArrayList<MergedRegion> regions) {
        for (MergedRegion region : regions)
            region.setEmpty();
    }

    // Returns true when a bitmap of the target size is ready. It reallocates when nothing is
    // allocated or the target size differs from the cached size, then resizes the tracker and
    // invalidates all tiles. If the size is unchanged, a changed preDrawFlag alone invalidates the
    // tiles.
    private boolean ensureBitmap(int preDrawFlag) {
        boolean allocation = false;
        if (!this.failed) {
            if ((!this.allocated) || (this.cachedWidth != this.targetWidth) || (this.cachedHeight != this.targetHeight)) {
                releaseBitmap();
                this.allocated = false;
                try {
                    if (this.useCompatAlloc) {
                        this.bitmap = Bitmap.createBitmap(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        this.bitmap = BitmapEx.createBitmap(this.targetWidth, this.targetHeight, Bitmap.Config.ARGB_8888);
                    }
                    // Allocation only counts when both the bitmap and its canvas exist. An
                    // OutOfMemoryError leaves allocated false and falls through to the failure
                    // path.
                    if ((null != this.bitmap) && (null != (this.canvas = new Canvas(this.bitmap)))) {
                        this.drawFlags = CanvasHelper2.getDrawFlags(this.canvas);
                        this.allocated = true;
                    }
                } catch (OutOfMemoryError e) {
                    Log.e("webcache", "Can not allocate bitmap cache used!");
                }
                if (!this.allocated) {
                    releaseBitmap();
                    this.failed = true;
                    return false;
                }

                this.cachedWidth = this.targetWidth;
                this.cachedHeight = this.targetHeight;

                this.tiles.setSize(this.cachedWidth, this.cachedHeight);
                invalidateTiles();
            } else {
                if (preDrawFlag != this.lastFlags) invalidateTiles();
            }
            this.lastFlags = preDrawFlag;
            allocation = true;
        }
        return allocation;
    }


    private void updateSize() {
        // The target is 5% wider and 20% taller than the display, truncated to int; a
        // 1280-pixel-tall display gives a height of 1536.
        this.targetWidth = ((int) (1.05F * (double) this.display.getWidth()));
        this.targetHeight = ((int) (1.2F * (double) this.display.getHeight()));
    }

    // Drops ownership, validity and cached content but keeps the bitmap; the buffer in
    // UCMobileWebKit is only released if the cache had an owner.
    private void reset() {
        if (this.owner != null) {
            UCMobileWebKit.getInstance().releaseBuffer();
        }

        this.owner = null;
        this.dirtyRegion.setEmpty();
        this.valid = false;
        invalidateTiles();
    }

    // Recycles the bitmap, and the canvas drawing into it is dropped along with it.
    private void releaseBitmap() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.canvas = null;
    }

    // Buckets dirty rectangles by tile. Each rectangle is clipped to every non-empty tile's page
    // rectangle and unioned into the bucket at that index. A bucket's count grows by one per
    // contributing rectangle, so a rectangle spanning two tiles counts in both.
    private void mergeDirty() {
        clearRegions(this.mergedRegions);

        Rect rDirty = tempRect2;
        Rect rIntersectWithTileContent = tempRect;
        RegionIterator dirty = new RegionIterator(this.dirtyRegion);
        ArrayList<Pair<Rect, Rect>> tiles = this.tiles.getTiles();
        while (dirty.next(rDirty)) {
            for (int i = 0; i < tiles.size(); ++i) {
                Pair<Rect, Rect> tile = tiles.get(i);
                if ((!tile.first.isEmpty()) && (!tile.second.isEmpty())) {
                    rIntersectWithTileContent.set(tile.second);
                    if (rIntersectWithTileContent.intersect(rDirty)) {
                        MergedRegion mergedRegion = this.mergedRegions.get(i);
                        mergedRegion.op(rIntersectWithTileContent, Region.Op.UNION);
                        mergedRegion.incrementCount();
                    }
                }
            }
        }
    }

    // Only records the rectangle; it takes effect at the next draw.
    public final void addDirtyRect(int left, int top, int right, int bottom) {
        synchronized (this.lock) {
            this.pendingRegion.op(left, top, right, bottom, Region.Op.UNION);
        }
    }

    // Brings the cache up to date and copies it out. Pending rectangles move into dirtyRegion, the
    // tracker follows the visible rectangle and may add newly exposed areas, dirty parts are
    // redrawn, and then the tiles are copied to canvas.
    public final void draw(Canvas canvas, WebView webView, RectF invalRegion, float inverseScale, int preDrawFlag) {
        if (!this.allocated) {
            Log.e("webcache", "Can not draw cache because not allocated yet!");
            return;
        }

        SystemTrace.beginSection("Cache.draw");
        synchronized (this.lock) {
            if (!this.pendingRegion.isEmpty()) {
                addToDirty(this.pendingRegion);
                this.pendingRegion.setEmpty();
            }
        }

        // A transparent page blends the bitmap over what lies below; otherwise the pixels are
        // replaced.
        if ((this.paint != null) && (webView.isTransparentBackground())) {
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        } else if (this.paint != null) this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // The visible rectangle in page coordinates: invalRegion's origin scaled by inverseScale,
        // with the view's size.
        int contentLeft = (int) (invalRegion.left * inverseScale);
        int contentTop = (int) (invalRegion.top * inverseScale);
        Rect contentRect = new Rect(contentLeft, contentTop, contentLeft + webView.getWidth(), contentTop + webView.getHeight());
        this.tiles.applyRect(contentRect);

        if (!this.dirtyRegion.isEmpty()) redrawDirty(webView, invalRegion, inverseScale, preDrawFlag);

        drawTiles(canvas, contentRect, (forceDraw) || (preDrawFlag != 0));

        // With a transparent background nothing is kept between frames: the cache is reset, which
        // also gives up ownership, and the bitmap is erased.
        if ((this.paint != null) && (webView.isTransparentBackground())) {
            reset();
            if (this.bitmap != null) this.bitmap.eraseColor(0);
        }
        SystemTrace.endSection();
    }

    public final boolean isValid() {
        return this.valid;
    }

    // Paints bgColor, then draws each tile's bitmap rectangle into its page rectangle multiplied
    // by scaleFactor. Tiles whose source or scaled destination has zero width or height are
    // skipped. Returns false only when there is no bitmap.
    public final boolean drawScaled(Canvas canvas, float scaleFactor, int bgColor) {
        boolean result = false;
        if (this.bitmap != null) {
            canvas.drawColor(bgColor);
            boolean useAlpha = (forceDraw) || (bgColor != 0);
            Rect rw = this.tempRect;

            for (Pair<Rect, Rect> pair : this.tiles.getTiles()) {
                Rect te = pair.second;
                rw.set((int) (te.left * scaleFactor),
                        (int) (te.top * scaleFactor),
                        (int) (te.right * scaleFactor),
                        (int) (te.bottom * scaleFactor));
                Rect rib = pair.first;
                if ((rw.width() != 0) && (rw.height() != 0) && (rib.width() != 0) && (rib.height() != 0)) {
                    canvas.drawBitmap(this.bitmap, rib, rw, useAlpha ? this.paint : null);
                }
            }
            result = true;
        }
        return result;
    }

    public final boolean isOwner(Object host) {
        return this.owner == host;
    }

    // The first caller while the cache is free becomes the owner, and any other caller gets false
    // until release. For the owner, the result is whether ensureBitmap has a bitmap ready.
    public final boolean acquire(Object newOwner, int preDrawFlag) {
        if (this.owner == null) {
            this.owner = newOwner;
        }

        boolean acquired = this.owner == newOwner;
        return acquired && ensureBitmap(preDrawFlag);
    }

    public final void invalidate() {
        this.valid = false;
    }

    // Ignored unless the caller is the current owner.
    public final void release(Object releasedOwner) {
        if (releasedOwner == this.owner) reset();
    }

    // The display turned: the target size follows it and the cached content must be drawn again.
    final void onOrientationChanged() {
        updateSize();
        invalidate();
    }

    // Also recomputes the target size, which ensureBitmap applies on the next acquire.
    final void markValid() {
        this.valid = true;
        updateSize();
    }

    public final boolean isNativeDrawn() {
        return this.nativeDrawResult;
    }

    public final boolean isInvalidated() {
        return this.invalidated;
    }

    // Full teardown: besides reset, it frees the bitmap and clears failed, so the next acquire
    // tries to allocate again.
    public final void clear() {
        reset();
        releaseBitmap();
        this.allocated = false;
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        this.failed = false;
    }

    // The union of all tiles' page rectangles, returned in a shared Rect that the next call
    // overwrites.
    public final Rect getDirtyBounds() {
        this.boundsCache.setEmpty();
        for (Pair p : this.tiles.getTiles()) {
            if (this.boundsCache.isEmpty()) this.boundsCache.set((Rect) p.second);
            else this.boundsCache.union((Rect) p.second);
        }
        return this.boundsCache;
    }

    // Emptying the tracker makes the next applyRect mark the whole visible rectangle dirty.
    public final void invalidateTiles() {
        this.invalidated = true;
        this.tiles.reset();
    }

    // Four bytes per ARGB_8888 pixel at the target size, or zero when nothing is allocated.
    public final int getByteSize() {
        return !this.allocated ? 0 : this.targetWidth * this.targetHeight * 4;
    }


}
