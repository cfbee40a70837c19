/*
 * Holds the signed-in account's company list and which company is current, as a single shared
 * instance reached through getInstance. The list comes either from the object cache in loadCache,
 * which init runs only while the login token is valid, or from network results passed in through
 * updateCompanies. Both paths pick the current company by matching the id persisted per account in
 * primary storage. setCurCompanyId keeps that stored id in step, and cacheCompanies writes the
 * list back so a later loadCache can restore it.
 */
package com.alibaba.aliwork.bundle.affiliation;

import android.os.SystemClock;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.storage.ObjCache;
import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.footstone.loader.BundleLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AffiliationManager implements AffiliationService {
    private static final String TAG = Logger.getTag(AffiliationManager.class);
    /**
     * Storage and cache keys carry the account id or company id, so different accounts and
     * companies get separate entries.
     */
    private static String companyInfosKeyFormat = "COMPANYINFOS_%s";
    private static String currentCompanyKeyPrefix = "current_company_id_by_account_";
    static String bannerInfosKeyFormat = "BANNERINFOS_%s";
    static String promoteInfosKeyFormat = "PROMOTEINFOS_%s";
    final ObjCache objCache;
    private final PrimaryStorage primaryStorage;
    public final ArrayList<CompanyEntity> companies = new ArrayList<>();
    public CompanyEntity currentCompany;
    /**
     * Loaded from or written to primary storage; updateCompanies matches against it to choose
     * currentCompany, and -1 means none.
     */
    private long currentCompanyId;

    /**
     * Entries are added by updateCompanies and are not removed by clear or removeCompany, so ids
     * from earlier lists still answer getCompanyShortName.
     */
    private final Map<Long, String> companyShortNames = new HashMap<>();
    private final LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);

    public static AffiliationManager getInstance() {
        return AffiliationManagerHolder.INSTANCE;
    }

    private AffiliationManager() {
        StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
        objCache = storageService.getObjCache();
        primaryStorage = storageService.getPrimaryStorage();
    }

    /**
     * Package-level way into the private constructor, which AffiliationManagerHolder uses to build
     * the shared instance.
     */
    AffiliationManager(byte unused) {
        this();
    }

    /**
     * 获取当前用户工作公司 Id
     */
    @Override
    public long getCurCompanyId() {
        // When nothing is current, the first company is returned and stored as currentCompany, but
        // it is not persisted through setCurCompanyId; an empty list gives -1.
        return currentCompany != null
                ? currentCompany.getCompanyId()
                : (companies.size() > 0 ? (currentCompany = companies.get(0)).getCompanyId() : -1L);
    }

    /**
     * 判断给定id 是不是工作公司id
     *
     * @param companyId 待验证公司id
     * @return 是否为工作公司
     */
    @Override
    public boolean isWorkingCompany(long companyId) {
        for (CompanyEntity entity : companies) {
            if (entity.getCompanyId() == companyId) {
                return true;
            }
        }
        return false;
    }


    public final ArrayList<AdvertiseInfoEntity> getAdvertiseInfos(long companyId, int type) {
        String key = "";
        if (type == 1) {
            key = String.format(bannerInfosKeyFormat, companyId);
        } else if (type == 2) {
            key = String.format(promoteInfosKeyFormat, companyId);
        }

        // Null elements are dropped and the rest go into a new list. Null is returned when nothing
        // is cached or the cached item is not an ArrayList.
        CacheEntity cacheEntity = objCache.getCache(key);
        if (cacheEntity != null) {
            Serializable item = cacheEntity.getCacheItem();
            if (item != null && item instanceof ArrayList) {
                ArrayList<?> infos = (ArrayList<?>) item;
                ArrayList<AdvertiseInfoEntity> newInfos = new ArrayList<>();
                for (Object info : infos) {
                    if (info != null) {
                        newInfos.add((AdvertiseInfoEntity) info);
                    }
                }
                return newInfos;
            }
        }

        return null;
    }

    @Override
    public String getCurCompanyName() {
        return currentCompany != null ? currentCompany.getName() : "";
    }

    @Override
    public String getCurCompanyShortName() {
        return currentCompany != null ? currentCompany.getShortName() : "";
    }

    @Override
    public int getWorkingCompanyCount() {
        return companies.size();
    }

    @Override
    public String getCompanyShortName(long companyId) {
        return companyShortNames.containsKey(companyId) ? companyShortNames.get(companyId) : null;
    }


    /**
     * Only the field and the persisted id change here; callers assign currentCompany themselves
     * before or after this call.
     */
    public final void setCurCompanyId(long curCompanyId) {
        this.currentCompanyId = curCompanyId;
        primaryStorage.putLong(currentCompanyKeyPrefix + loginService.getAccountId(),
                curCompanyId);
    }

    final void updateCompanies(ArrayList<?> companies) {
        // Rebuilds the list from scratch and keeps only CompanyEntity elements of the raw list;
        // the one whose id equals currentCompanyId becomes current.
        this.companies.clear();
        currentCompany = null;
        for (Object obj : companies) {
            if (obj instanceof CompanyEntity) {
                CompanyEntity entity = (CompanyEntity) obj;
                this.companies.add(entity);
                companyShortNames.put(entity.getCompanyId(), entity.getShortName());
                if (currentCompanyId == entity.getCompanyId()) {
                    currentCompany = entity;
                }
            }
        }

        // If the remembered id matched nothing, the first company becomes current and its id is
        // persisted. For example, stored id 7 with list [3, 5] selects 3, while an empty list
        // persists -1.
        if (currentCompany == null) {
            if (this.companies.size() > 0) {
                currentCompany = this.companies.get(0);
                setCurCompanyId(currentCompany.getCompanyId());
            } else {
                setCurCompanyId(-1);
            }
        }
    }

    @Override
    public void init() {
        // While the token is expired the cache is not read and the list stays as it was.
        if (!loginService.isTokenExpired()) {
            loadCache();
        }
    }

    public final void loadCache() {
        // The stored id must be read before updateCompanies runs, since that method matches
        // against it.
        long cost = SystemClock.elapsedRealtime();
        currentCompanyId = primaryStorage.getLong(currentCompanyKeyPrefix
                + loginService.getAccountId(), -1);
        CacheEntity entity = objCache.getCache(String.format(companyInfosKeyFormat, loginService.getAccountId()));
        if (entity != null) {
            Serializable item = entity.getCacheItem();
            if (item != null && item instanceof ArrayList) {
                ArrayList<?> companies = (ArrayList<?>) item;
                updateCompanies(companies);
            }
        }
        Logger.debug(TAG, "load affiliation cache time:" + (SystemClock.elapsedRealtime() - cost));
    }

    /**
     * 清除公司信息
     */
    public final void clear() {
        // Resets memory only; the persisted current id and the cached list stay as they are.
        companies.clear();
        currentCompanyId = -1L;
        currentCompany = null;
    }

    @Override
    public boolean hasCompany() {
        return companies != null && companies.size() > 0;
    }

    /**
     * 缓存公司列表
     *
     * @param companyInfos
     */
    final void cacheCompanies(final ArrayList<CompanyEntity> companyInfos) {
        String key = String.format(companyInfosKeyFormat, loginService.getAccountId());
        objCache.cache(key, companyInfos);
    }

    public final void removeCompany(long companyId) {
        boolean result = false;
        int index = 0;
        // Finds the index of the first matching id and stops iterating before the list is
        // modified.
        for (Iterator<CompanyEntity> iterator = companies.iterator(); iterator.hasNext(); index++) {
            if (companyId == iterator.next().getCompanyId()) {
                result = true;
                break;
            }
        }
        if (result) {
            // The shortened list is cached at once, so a later loadCache does not bring the
            // removed company back.
            companies.remove(index);
            cacheCompanies(companies);

            // A replacement is chosen only when the removed company was current: the new first
            // entry, or none with -1 persisted.
            if (currentCompany.getCompanyId() == companyId) {

                if (companies.size() > 0) {
                    currentCompany = companies.get(0);
                    setCurCompanyId(currentCompany.getCompanyId());
                } else {
                    currentCompany = null;
                    setCurCompanyId(-1);
                }
            }
        }
    }
}
