/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): one choice
 * of a custom dialog, its id and its text.
 */
package com.alipay.mobile.nebula.view;

public class MenuItem {
    public int mItemId;
    public String mItemText;

    public MenuItem(int itemId, String itemText) {
        mItemId = itemId;
        mItemText = itemText;
    }
}
