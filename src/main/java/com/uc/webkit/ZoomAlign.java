/*
 * The base class holds a kind number and the new layout width, and each subclass fixes its kind in
 * its constructor. Each subclass adds mutable fields that the caller fills in after construction.
 * A receiver reads getType to learn which subclass it holds before reading those fields.
 */
package com.uc.webkit;

/**
 * How a zoom keeps the page in place: 1 a point stays under the finger, 2 a block is centred,
 * 3 the page is kept across an orientation change. layoutWidth is the new layout width.
 */
class ZoomAlign {
    private final int type;
    private final int layoutWidth;

    ZoomAlign(int type, int layoutWidth) {
        this.type = type;
        this.layoutWidth = layoutWidth;
    }

    final int getType() {
        return this.type;
    }

    final int getLayoutWidth() {
        return this.layoutWidth;
    }

    /** A content point (x, y) kept at the screen point (screenX, screenY). */
    static final class PointAlign extends ZoomAlign {
        int x;
        int screenX;
        int y;
        int screenY;

        PointAlign(int layoutWidth) {
            // Kind 1; x, y and screenX, screenY start at 0 until the caller sets them.
            super(1, layoutWidth);
        }
    }

    /** A block centred in a view of viewWidth, around the anchor point. */
    static final class BlockAlign extends ZoomAlign {
        int blockX;
        int blockY;
        int blockWidth;
        int blockHeight;
        int anchorX;
        int anchorY;
        int viewWidth;

        BlockAlign(int layoutWidth) {
            // Kind 2; the block, anchor and view width are left for the caller to fill in.
            super(2, layoutWidth);
        }
    }
}
