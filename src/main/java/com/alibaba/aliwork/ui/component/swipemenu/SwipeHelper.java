package com.alibaba.aliwork.ui.component.swipemenu;

/**
 * Remembers the one row whose menu is open.
 */
public final class SwipeHelper {
    SwipeMenuLayout openLayout;

    /**
     * Closes the open menu, if any; called whenever the rows change.
     */
    public final void reset() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }
}
