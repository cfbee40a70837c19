/*
 * Holds the request executor, fetched from the bundle context's global services at construction,
 * and the task currently running for a colleague search. IPersonSearchCall is the callback that
 * receives either a parsed search result or an error code and message.
 */
package com.alibaba.aliwork.bundle.search.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.RequestExecutor.Task;
import com.alibaba.aliwork.bundle.search.service.domain.PersonSearchDomain;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 同事搜索交互器
 */
public final class PersonSearchInteractor {

    public RequestExecutor requestExecutor;
    /**
     * SearchTextWatcher cancels this when it is non-null, before it queues a new search.
     */
    public Task task; // 当前执行的任务

    /**
     * 构造函数
     */
    public PersonSearchInteractor(){
        requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class); // 初始化请求执行器
    }

    public interface IPersonSearchCall {
        void onSuccess(PersonSearchDomain result);

        void onFailed(String errorCode, String errorMessage);
    }

}
