/*
 * Answers the main-page queries from locally held data instead of the network: advertise lists and
 * companies come from AffiliationManager, app lists from AppListManager's in-memory list or cache,
 * and user details from ProfileService with its last argument false. Results go to resCallback;
 * when a lookup finds nothing, localCallback.onLocalNodata is called instead, so one query can
 * report both data and no-data. quireCompaniesInfo fans out into the user, app and advertise
 * queries for the current company before it reports the company list.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import android.os.SystemClock;

import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.apps.AppListManager;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.footstone.loader.BundleLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取缓存的主界面信息
 * 
 *
 */
public final class CachedMainInfoInteractor implements MainInfoInteractor {
    MainInfoInteractor.ResCallback resCallback;
    /**
     * Receives onLocalNodata whenever a local lookup finds nothing; EmployeeInfoCallback and
     * PersonInfoCallback also use it when their request fails.
     */
    MainInfoInteractor.LocalCallBack localCallback;

    public CachedMainInfoInteractor(MainInfoInteractor.ResCallback resCallback,  MainInfoInteractor.LocalCallBack localCallback) {
        this.resCallback = resCallback;
        this.localCallback = localCallback;
    }

    /**
     * No request is made: the change is reported as successful at once, for the given company.
     */
    public void changeCurCompany(final CompanyEntity company) {
        resCallback.onChangeCompany(true, company);
    }

    /**
     * Only types 1 and 2 are looked up, so any other type produces neither a result nor
     * onLocalNodata. A null list means no data, while an empty list is still delivered as a
     * result.
     */
    public void quireAdvertiseInfo(long campusId, int advertiseType) {
        AffiliationManager manager = AffiliationManager.getInstance();
        if (advertiseType == 1) {
            ArrayList<AdvertiseInfoEntity> infos = manager.getAdvertiseInfos(campusId, advertiseType);
            if (infos != null) {
                resCallback.onLoadAdvertiseInfo(infos, advertiseType);
            } else {
                localCallback.onLocalNodata();
            }
        } else if (advertiseType == 2) {
            ArrayList<AdvertiseInfoEntity> infos = manager.getAdvertiseInfos(campusId, advertiseType);
            if (infos != null) {
                resCallback.onLoadAdvertiseInfo(infos, advertiseType);
            } else {
                localCallback.onLocalNodata();
            }
        }
    }

    public void quireAppInfos(final long companyId) {
        AppListManager manager = AppListManager.getInstance();
        ArrayList<AppInfoEntity> apps;
        // Use the in-memory list of the current company if present, else read the cache
        if (manager.affiliationManager.getCurCompanyId() == companyId && manager.appList.size() > 0) {
            apps = manager.appList;
        } else {
            long startTime = SystemClock.elapsedRealtime();
            // The cache key is the prefix plus the company id, so company 42 reads "APPINFO_42".
            CacheEntity cache = manager.cache.getCache(String.format("APPINFO_%s", Long.valueOf(companyId)));
            if (cache != null) {
                Serializable cacheItem = cache.getCacheItem();
                // A cached value that is not an ArrayList counts as no data. Null entries in the
                // list are dropped, so a list of only nulls becomes an empty list that is still
                // delivered through onLoadAppInfos.
                if (cacheItem != null && cacheItem instanceof ArrayList) {
                    ArrayList cachedList = (ArrayList) cacheItem;
                    apps = new ArrayList<>();
                    for (AppInfoEntity entity : (ArrayList<AppInfoEntity>) cachedList) {
                        if (entity != null) {
                            apps.add(entity);
                        }
                    }
                    // The in-memory app list is refreshed from the cache only for the current
                    // company, so a lookup for another company leaves the current company's list
                    // intact.
                    if (manager.affiliationManager.getCurCompanyId() == companyId) {
                        manager.appList.clear();
                        manager.appList.addAll(apps);
                    }
                    Logger.debug(AppListManager.TAG,
                            "load app cache time:" + (SystemClock.elapsedRealtime() - startTime));
                } else {
                    apps = null;
                }
            } else {
                apps = null;
            }
        }
        if (apps != null) {
            resCallback.onLoadAppInfos(apps);
        } else {
            localCallback.onLocalNodata();
        }
    }

    public void quireCompaniesInfo(final long accountId, boolean userInfo, boolean appInfos) {
        AffiliationManager manager = AffiliationManager.getInstance();
        List<CompanyEntity> companies = manager.companies;
        long curCompanyId = manager.getCurCompanyId();
        // The user and app queries use AffiliationManager's current company id, and accountId is
        // passed to quireUserInfo unchanged.
        if (userInfo) {
            quireUserInfo(accountId, curCompanyId);
        }
        if (appInfos) {
            quireAppInfos(curCompanyId);
        }
        CompanyEntity curCompany = manager.currentCompany;
        // Without a current company the campus id is -1, and both advertise types are still
        // queried with it.
        long curCampusId = curCompany == null ? -1 : curCompany.getCampusId();
        quireAdvertiseInfo(curCampusId, 1);
        quireAdvertiseInfo(curCampusId, 2);
        // An empty company list is reported as (null, null) followed by onLocalNodata. By then the
        // app and advertise lookups above have already reported their data or called
        // onLocalNodata.
        if (companies.size() > 0) {
            resCallback.onLoadCompaniesInfo(manager.currentCompany, companies);
        } else {
            resCallback.onLoadCompaniesInfo(null, null);
            localCallback.onLocalNodata();
        }
    }

    public void quireUserInfo(final long accountId, final long companyId) {
        ProfileService profileService = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        // A positive company id requests employee details, using the logged-in account id when
        // accountId is 0 or less. Otherwise person details are requested with accountId as given.
        if (companyId > 0) {
            profileService.getEmployeeDetailInfo(accountId <= 0
                    ? BundleLoader.getBundleContext().getGlobalService(LoginService.class).getAccountId() : accountId,
                    companyId, new EmployeeInfoCallback(this), false);
        } else {
            profileService.getPersonDetailInfo(accountId, new PersonInfoCallback(this), false);
        }
    }

}
