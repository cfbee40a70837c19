/*
 * Handles the response to a person-detail request. It forwards the result or failure to the caller
 * and caches a non-null result in the shared profile cache, keyed by account id alone, for later
 * queries.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.utils.CacheEntry;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCache;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCacheHolder;
import com.pnf.dex2jar0;

/**
 * callback
 */
final class PersonDetailCallback extends ResponseCallback<PersonEntity> {

    final ProfileQueryInteractor queryInteractor;
    final ProfileService.IPersonInfoCallBack callback;

    PersonDetailCallback(ProfileQueryInteractor interactor, ProfileService.IPersonInfoCallBack callback) {
        this.queryInteractor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(PersonEntity result) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        PersonEntity person = (PersonEntity)result;
        // Notification happens before the null check, so a null result still reaches onSuccess but
        // is not cached.
        callback.onSuccess(person);
        // 加入缓存
        if (person != null) {
            // The key uses the account id of the returned entity rather than the requested id.
            ProfileCacheHolder.getInstance().cache.put(ProfileCache.personCacheKey(person.getAccountId()), new CacheEntry(person));
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        // Failures go straight to the caller, and nothing is written to the cache.
        this.callback.onFailed(code, msg);

    }
}
