/*
 * Relays employee details loaded for CachedMainInfoInteractor.quireUserInfo to its ResCallback.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.ProfileService.IEmployeeCallBack;

final class EmployeeInfoCallback implements IEmployeeCallBack {
    final CachedMainInfoInteractor outer;

    EmployeeInfoCallback(CachedMainInfoInteractor cachedMainInfoInteractor) {
        outer = cachedMainInfoInteractor;
    }

    /**
     * Failure is reported as missing local data rather than as an error, so the request path and
     * error text are dropped.
     */
    public void onFailed(String requestPath, String errorInfo) {
        outer.localCallback.onLocalNodata();
    }

    public void onSuccess(EmployeeEntity employeeEntity) {
        outer.resCallback.onLoadUserInfo(employeeEntity);
    }
}
