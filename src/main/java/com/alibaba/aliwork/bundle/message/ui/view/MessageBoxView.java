/*
 * Contract the box presenter drives: a loading indicator, an error tip by code and message, and
 * the box list.
 */
package com.alibaba.aliwork.bundle.message.ui.view;

import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;

import java.util.List;

public interface MessageBoxView {

    void showLoading();

    void hideLoading();

    void showErrorTip(String errorCode, String message);

    void hideErrorTip();

    boolean isViewVisible();

    void onLoadData(List<MessageBoxItem> data);
}
