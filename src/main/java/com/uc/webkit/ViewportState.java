/*
 * Stores one saved position as four ints plus two independent flags. set fills the coordinates and
 * marks them valid but leaves the restore request alone. invalidate drops validity but keeps the
 * numbers, and reset zeroes everything and clears both flags. A caller checks isValid and
 * isRestoreRequested, reads the getters and clears the request itself, since nothing here clears
 * it on read.
 */
package com.uc.webkit;

/**
 * A saved scroll position of a page (view scroll and content position) that can be restored once,
 * and whether a restore was asked for.
 */
final class ViewportState {
    private int scrollX;
    private int scrollY;
    private int contentX;
    private int contentY;
    private boolean valid;
    private boolean restoreRequested;

    final void reset() {
        this.scrollX = 0;
        this.scrollY = 0;
        this.contentX = 0;
        this.contentY = 0;
        this.valid = false;
        this.restoreRequested = false;
    }

    final void set(int scrollX, int scrollY, int contentX, int contentY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.contentX = contentX;
        this.contentY = contentY;
        this.valid = true;
    }

    final boolean isValid() {
        return this.valid;
    }

    final void invalidate() {
        this.valid = false;
    }

    final void requestRestore() {
        this.restoreRequested = true;
    }

    final boolean isRestoreRequested() {
        return this.restoreRequested;
    }

    final void clearRestoreRequest() {
        this.restoreRequested = false;
    }

    final int getScrollX() {
        return this.scrollX;
    }

    final int getScrollY() {
        return this.scrollY;
    }

    final int getContentX() {
        return this.contentX;
    }

    final int getContentY() {
        return this.contentY;
    }
}
