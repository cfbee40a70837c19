/*
 * Callbacks through which search logic drives the screen: switching between the suggestion, result
 * and progress views, delivering results, and showing messages.
 */
package com.alibaba.aliwork.bundle.search.ui;

import com.alibaba.aliwork.bundle.search.service.domain.SearchResEntity;

import java.util.List;

public interface PersonSearchView {

    void hideAdviceView();

    void hideProgressBar();

    void hideSearchResult();

    void searchFinished(boolean isSuccess, List<SearchResEntity> searchResult, boolean appendMode);

    void showAdviceView();

    void showProgressBar();

    void showToast(String text);

}
