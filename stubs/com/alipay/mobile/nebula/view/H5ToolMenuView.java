/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a page's tool menu.
 */
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5ToolMenuView {
    View getContentView();
}
