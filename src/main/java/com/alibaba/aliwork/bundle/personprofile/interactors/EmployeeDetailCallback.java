/*
 * Handles the response to an employee-detail request. Both the result and any failure are
 * forwarded to the caller's callback. A non-null result is also placed in the shared profile cache
 * under a key built from its account id and company id, so a later query can be answered from the
 * cache.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.utils.CacheEntry;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCache;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCacheHolder;
import com.pnf.dex2jar0;

/**
 * callback
 */
final class EmployeeDetailCallback extends ResponseCallback<EmployeeEntity> {

    final ProfileQueryInteractor queryInteractor;
    final ProfileService.IEmployeeCallBack callback;

    EmployeeDetailCallback(ProfileQueryInteractor interactor, ProfileService.IEmployeeCallBack callback) {
        this.queryInteractor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(EmployeeEntity result) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        EmployeeEntity employee = (EmployeeEntity)result;
        // The caller is notified before the null check, so even a null result reaches onSuccess,
        // but only non-null results are cached.
        callback.onSuccess(employee);
        // 加入缓存
        if (employee != null) {
            // The key comes from the returned entity's own ids, not from the ids that were
            // requested.
            ProfileCacheHolder.getInstance().cache.put(ProfileCache.employeeCacheKey(employee.getAccountId(), employee.getCompanyId()), new CacheEntry(employee));
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        // Passes code and message through unchanged and leaves the cache alone.
        this.callback.onFailed(code, msg);

    }
}
