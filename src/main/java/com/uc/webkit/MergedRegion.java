/*
 * A Region that also counts how many rectangles callers merged into it, so PageDrawCache can tell
 * single-rectangle tile buckets from ones that need reshaping. Callers keep the count themselves.
 * isEmpty treats a zero count as empty even if area remains, and setEmpty clears both the area and
 * the count.
 */
package com.uc.webkit;

import android.graphics.Region;

final class MergedRegion extends Region {
    private int count = 0;
    final PageDrawCache owner;

    public MergedRegion(PageDrawCache owner) {
        this.owner = owner;
    }

    public final int incrementCount() {
        return ++this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean isEmpty() {
        return (this.count == 0) || (super.isEmpty());
    }

    @Override
    public final void setEmpty() {
        super.setEmpty();
        this.count = 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MergedRegion: ").append(this.count).append("-------")
                .append(super.toString());
        return sb.toString();
    }
}
