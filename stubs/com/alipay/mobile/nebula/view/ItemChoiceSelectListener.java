/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): told the id
 * of the choice picked in a custom dialog.
 */
package com.alipay.mobile.nebula.view;

public interface ItemChoiceSelectListener {
    void onItemClick(int itemId);
}
