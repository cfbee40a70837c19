/*
 * Holds the current company's in-memory app list, the id of the app opened last, and the object
 * cache used for the per-company lists. Only one instance exists, created lazily by
 * SingletonHolder on the first getInstance call. AppEventReceiver, CompanyAppsCallback,
 * DeleteConfirmListener and StartAppRouter read and write its fields directly.
 */
package com.alibaba.aliwork.bundle.apps;

import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.storage.ObjCache;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.ArrayList;

/**
 *
 * This class is used to manage opening or closing an application related operations
 *
 * 该类管理某个应用动作相关的内存数据
 */
public class AppListManager {

    public static final String TAG = Logger.getTag(AppListManager.class);

    /**
     * appList为从网络拉取到的AppInfoEntity 列表
     */
    public ArrayList<AppInfoEntity> appList = new ArrayList<AppInfoEntity>();
    /**
     * 当前选择的应用id
     */
    String selectedAppId;

    /**
     * 保存各个公司应用列表文件
     */
    public final ObjCache cache;

    /**
     * 标准的单例
     * @return 返回当前唯一实例
     */
    public static AppListManager getInstance() {
        // The JVM initialises the holder class on first access, so the instance and its storage
        // lookup are created then, and only once.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Callers use this to check whether an event or a response belongs to the current company.
     */
    public AffiliationManager affiliationManager;

    /**
     * StorageService must already be registered as a global service when the instance is first
     * created, because the cache is fetched here.
     */
    private AppListManager() {
        final StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
        cache = storageService.getObjCache();
        this.affiliationManager = AffiliationManager.getInstance();
    }

    /**
     * 供单例持有类创建实例
     */
    AppListManager(byte unused) {
        // This constructor is package-private so that SingletonHolder, a separate class, can build
        // the instance; the byte argument only selects the overload.
        this();
    }
}
