/*
 * A one-method callback for a menu item click, keyed by the item's int id.
 */
package com.uc.webkit;

/**
 * Told the id of the FreeCopyMenu item that was clicked.
 */
public interface ItemClickListener {
    void onMenuItemClick(int id);
}
