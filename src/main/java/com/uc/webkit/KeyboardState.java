/*
 * Holds the keyboard's screen rectangle and a height that only ever grows, capped at the root
 * view's height. Until a height is known, getHeight falls back to the larger of the owner's height
 * and its minimum height.
 */
package com.uc.webkit;

import android.graphics.Rect;

import com.pnf.dex2jar0;

/// Provider of keyboard information
final class KeyboardState {
    final WebViewEx owner;
    private int height;
    private Rect screenRect;

    KeyboardState(WebViewEx owner) {
        this.owner = owner;
        height = 0;
        screenRect = new Rect();
    }

    public Rect getScreenRect() {
        return screenRect;
    }

    public void updateHeight(int h) {
        // For example, with a stored height of 0, h of 800 and a root height of 700, the stored
        // height becomes 700; a later h of 600 leaves it at 700.
        if (height < h) {
            height = Math.min(h, owner.getRootView().getHeight());
        }
    }

    public void setScreenRect(Rect r) {
        screenRect.set(r);
    }

    public int getHeight() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (height == 0) {
            return Math.max(owner.getHeight(), owner.minHeight);
        }
        return height;
    }
}
