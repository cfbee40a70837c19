/*
 * Adapts the network layer's ResponseCallback for person-search results by forwarding success and
 * failure directly to an IPersonSearchCall, with no transformation of the data.
 */
package com.alibaba.aliwork.bundle.search.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.search.service.domain.PersonSearchDomain;

/**
 * 人员搜索请求的回调
 */
public final class SearchRequestCallback extends ResponseCallback<PersonSearchDomain> {
    final PersonSearchInteractor interactor; // 交互器引用
    final PersonSearchInteractor.IPersonSearchCall callback; // 前端处理器
    /**
     * 构造函数
     */
    public SearchRequestCallback(PersonSearchInteractor interactor, PersonSearchInteractor.IPersonSearchCall callback) {
        this.interactor = interactor;
        this.callback = callback;
    }



    @Override
    public final void onSuccess(PersonSearchDomain result) {
        PersonSearchDomain domain = (PersonSearchDomain) result;
        // The callback is called without a null check, so it must be supplied at construction.
        callback.onSuccess(domain);
    }

    @Override
    public final void onFailure(String errorCode, String errorMsg) {
        // The error code and message reach the front end unchanged.
        callback.onFailed(errorCode, errorMsg);
    }
}
