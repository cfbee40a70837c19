/*
 * Fetches employee and person details, trying the shared profile cache first. A cache hit needs an
 * entry under the matching key that ProfileCache.isFresh accepts and whose value has the expected
 * type. Anything else falls through to a POST request, whose response handler notifies the caller
 * and refills the cache. Passing ignoreCache as true skips the lookup. A hit calls back
 * synchronously on the calling thread, while a network result arrives through the handler.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.utils.CacheEntry;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCache;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCacheHolder;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 远程
 */
public final class ProfileQueryInteractor {

   /**
    * 网络
    */
    private RequestExecutor requestExecutor;

    public ProfileQueryInteractor() {
        this.requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    }

    public final void getEmployeeDetail(long targetAccountId, long companyId, ProfileService.IEmployeeCallBack callback, boolean ignoreCache){
        if (!ignoreCache) {
            EmployeeEntity employee = null;
            CacheEntry entry = ProfileCacheHolder.getInstance().cache.get(ProfileCache.employeeCacheKey(targetAccountId, companyId));
            if (entry != null && ProfileCache.isFresh(entry)) {
                // A fresh entry holding a value of another type is treated as a miss instead of
                // being cast.
                if (entry.value instanceof EmployeeEntity) {
                    employee = (EmployeeEntity) entry.value;
                } else {
                    employee = null;
                }
            }
            // A miss or a stale entry leaves employee null, so control drops through to the
            // network request.
            if (employee != null) {
                callback.onSuccess(employee);
                return;
            }
        }
        // Ids are sent as decimal strings, so account id 42 and company id 7 become "42" and "7".
        String accId = String.valueOf(targetAccountId);
        String comId = String.valueOf(companyId);
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/getEmployeeDetail.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("targetAccountId", accId).putParam("companyId", comId);
        request.version = "1.0";
        // The caller's callback is handed to the handler, so it is answered once: either from the
        // cache above or from this response.
        requestExecutor.execute(request, new EmployeeDetailCallback(this, callback));
    }

    public final void getPersonDetail(long targetAccountId, ProfileService.IPersonInfoCallBack callback, boolean ignoreCache){
        if (!ignoreCache) {
            PersonEntity person = null;
            // Person entries use a key built from the account id alone, separate from the employee
            // key that also includes the company.
            CacheEntry entry = ProfileCacheHolder.getInstance().cache.get(ProfileCache.personCacheKey(targetAccountId));
            if (entry != null && ProfileCache.isFresh(entry)) {
                if (entry.value instanceof PersonEntity) {
                    person = (PersonEntity) entry.value;
                } else {
                    person = null;
                }
            }
            if (person != null) {
                callback.onSuccess(person);
                return;
            }
        }
        String accId = String.valueOf(targetAccountId);
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/getPersonDetail.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("targetAccountId", accId);
        request.version = "1.0";
        requestExecutor.execute(request, new PersonDetailCallback(this, callback));
    }

}
