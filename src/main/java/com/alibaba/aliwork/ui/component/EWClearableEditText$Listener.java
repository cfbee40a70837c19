package com.alibaba.aliwork.ui.component;

/**
 * Called after the clear icon empties the text on ACTION_UP.
 */
public interface EWClearableEditText$Listener {
    public void didClearText();
}
