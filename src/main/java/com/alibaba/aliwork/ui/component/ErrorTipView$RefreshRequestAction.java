package com.alibaba.aliwork.ui.component;

/**
 * Run by the retry click listeners just before they hide the tip view.
 */
public interface ErrorTipView$RefreshRequestAction {

    public void refreshRequest();

}
