/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the header shown while a page is pulled down to refresh.
 */
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5PullHeaderView {
    View getContentView();

    void setLastRefresh();

    void showOpen();

    void onProgressUpdate(int progress);

    void showOver();

    void showLoading();

    void showFinish();
}
