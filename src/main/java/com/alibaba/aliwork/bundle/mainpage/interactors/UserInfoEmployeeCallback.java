/*
 * Reports the employee-detail request that NetworkMainInfoInteractor.quireUserInfo makes for a
 * positive company id. Errors go to onError as TYPE_USER_INFO, and the entity goes to
 * onLoadUserInfo.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.ProfileService.IEmployeeCallBack;

final class UserInfoEmployeeCallback implements IEmployeeCallBack {
    final NetworkMainInfoInteractor outer;

    UserInfoEmployeeCallback(NetworkMainInfoInteractor networkMainInfoInteractor) {
        outer = networkMainInfoInteractor;
    }

    public void onFailed(String requestPath, String errorInfo) {
        outer.resCallback.onError(MainInfoInteractor.TYPE_USER_INFO, requestPath, errorInfo);
    }

    public void onSuccess(EmployeeEntity employeeEntity) {
        outer.resCallback.onLoadUserInfo(employeeEntity);
    }
}
