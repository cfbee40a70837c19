/*
 * Relays person details loaded for CachedMainInfoInteractor.quireUserInfo, the branch without a
 * positive company id, to its ResCallback.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.person.PersonEntity;

final class PersonInfoCallback implements com.alibaba.aliwork.bundle.person.ProfileService.IPersonInfoCallBack {
    final CachedMainInfoInteractor outer;

    PersonInfoCallback(CachedMainInfoInteractor cachedMainInfoInteractor) {
        outer = cachedMainInfoInteractor;
    }

    /**
     * Failure counts as missing local data, so the error details are discarded.
     */
    public void onFailed(String requestPath, String errorInfo) {
        outer.localCallback.onLocalNodata();
    }

    public void onSuccess(PersonEntity personEntity) {
        outer.resCallback.onLoadUserInfo(personEntity);
    }
}
