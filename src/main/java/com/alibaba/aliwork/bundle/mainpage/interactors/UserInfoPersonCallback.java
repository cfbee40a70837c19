/*
 * Reports the person-detail request that NetworkMainInfoInteractor.quireUserInfo makes when the
 * company id is not positive. Failures go to onError as TYPE_USER_INFO, and the entity goes to
 * onLoadUserInfo.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.person.PersonEntity;

final class UserInfoPersonCallback implements com.alibaba.aliwork.bundle.person.ProfileService.IPersonInfoCallBack {
    final NetworkMainInfoInteractor outer;

    UserInfoPersonCallback(NetworkMainInfoInteractor networkMainInfoInteractor) {
        outer = networkMainInfoInteractor;
    }

    public void onFailed(String requestPath, String errorInfo) {
        outer.resCallback.onError(MainInfoInteractor.TYPE_USER_INFO, requestPath, errorInfo);
    }

    public void onSuccess(PersonEntity personEntity) {
        outer.resCallback.onLoadUserInfo(personEntity);
    }
}
