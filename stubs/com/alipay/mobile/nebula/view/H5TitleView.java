/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the title bar of a page.
 */
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Param;

public interface H5TitleView {
    View getContentView();

    void setOptionType(H5Param.OptionType optionType);

    View getOptionMenu();

    View getDivider();

    void setBackButton(String desc);

    void showCloseButton(boolean show);

    void showBackButton(boolean show);

    void showTitleLoading(boolean loading);

    void setTitle(String title);

    CharSequence getTitle();

    void setBtIcon(Bitmap icon);

    void setSubTitle(String subTitle);

    void resetTitleColor();

    void setOptionMenu(JSONObject menu);

    void showOptionMenu(boolean show);

    void setH5Page(H5Page page);
}
