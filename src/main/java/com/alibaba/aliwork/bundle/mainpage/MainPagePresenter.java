/*
 * Acts as presenter for the main page. It owns a network interactor and a cache-backed interactor,
 * and both report back through the ResCallback methods here, which push results to the attached
 * view and close its progress dialog. The constructor registers three event receivers with the
 * bundle context, reads the logged-in account id, and starts loading the apply-app config and the
 * message box. The receivers and callbacks in this package read and write the package-private
 * fields directly. Every view call is guarded because results may arrive while no view is
 * attached.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.home.service.MessageListCallbackAdapter;
import com.alibaba.aliwork.bundle.home.service.RequestService;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.mainpage.interactors.CachedMainInfoInteractor;
import com.alibaba.aliwork.bundle.mainpage.interactors.MainInfoInteractor;
import com.alibaba.aliwork.bundle.mainpage.interactors.NetworkMainInfoInteractor;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceEvent;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.EventReceiver;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MainPagePresenter implements MainInfoInteractor.ResCallback, Presenter {
    /**
     * Set by attachView and cleared by detachView; it is null outside that window, so each
     * callback checks it before use.
     */
    MainPageView view;
    final MainInfoInteractor networkInteractor;
    final MainInfoInteractor localInteractor;
    /**
     * Stays null until onLoadCompaniesInfo or onChangeCompany sets it; getCurrentCompanyId maps
     * null to -1.
     */
    CompanyEntity company;
    List<CompanyEntity> companies;
    /**
     * Read from LoginService in the constructor and passed to every company and user query.
     */
    long accountId = 0L;
    Context context;

    /**
     * Filled from the object cache by loadApplyInfo or openApp, or by SysConfigCallback after a
     * network fetch; openApp builds its route from it.
     */
    AppInfoEntity applyInfo;
    private RequestService requestService;
    /**
     * Set to true by PersonChangeReceiver; this class neither reads nor resets it.
     */
    boolean personChanged = false;
    /**
     * Field initialisers run before the constructor body, so all three receivers exist by the time
     * the constructor registers them.
     */
    private EventReceiver<PersonThreadModeEvent> personEventReceiver = new PersonChangeReceiver(this);
    boolean workspaceChanged = false;
    private EventReceiver<WorkspaceEvent> workspaceEventReceiver = new WorkspaceChangeReceiver(this);
    private EventReceiver<MainPageEvent> mainPageEventReceiver = new MainPageEventReceiver(this);

    public MainPagePresenter(Context context) {
        this.company = null;
        this.companies = null;

        // Only the application context is kept, so a short-lived context passed in is not retained
        // by the presenter or its registered receivers.
        this.context = context.getApplicationContext();

        networkInteractor = new NetworkMainInfoInteractor(this);
        // The cached interactor gets a LocalNoDataCallback through which it reports an empty
        // cache.
        localInteractor = new CachedMainInfoInteractor(this, new LocalNoDataCallback(this));

        this.requestService = new RequestService();

        BundleLoader.getBundleContext().registerEventReceiver(MainPageEvent.class, this.mainPageEventReceiver);
        BundleLoader.getBundleContext().registerEventReceiver(PersonThreadModeEvent.class, personEventReceiver);
        BundleLoader.getBundleContext().registerEventReceiver(WorkspaceEvent.class,
                workspaceEventReceiver);

        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(
                LoginService.class);
        this.accountId = loginService.getAccountId();

        loadApplyInfo(false);
        loadMessageBox();
    }

    /**
     * With refresh set, the config is always fetched; otherwise the cached copy is used unless it
     * is missing or stale. For example, an entry cached 25 hours ago gives 90,000,000 ms, which
     * exceeds 86,400,000, so it is refetched.
     */
    private void loadApplyInfo(boolean refresh) {
        if (refresh) {
            requestApplyInfo();
        } else {
            StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
            CacheEntity cacheEntity =
                    storageService.getObjCache().getCache("key_employee_apply_info");
            if (cacheEntity == null) {
                requestApplyInfo();
            } else {
                long time = cacheEntity.getCacheTime();
                long curtime = System.currentTimeMillis();
                // cached apply info is refetched once it is older than one day
                if (curtime - time > 24 * 60 * 60 * 1000L) {
                    requestApplyInfo();
                } else {
                    applyInfo = (AppInfoEntity) cacheEntity.getCacheItem();
                }
            }
        }
    }

    private void requestApplyInfo() {
        // applyInfo changes only in SysConfigCallback.onSuccess; a failed fetch leaves it as it
        // was.
        requestService.fetchSysConfig("employeeapply", new SysConfigCallback(this));
    }

    /**
     * Builds a POST request with a type and a page size of 5, sends it through the service's
     * executor, and wraps MessageListCallback in MessageListCallbackAdapter so the results reach
     * the view.
     */
    void loadMessageBox() {
        RequestService service = this.requestService;
        MessageListCallback callback = new MessageListCallback(this);
        RequestExecutor executor = service.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/iwork/getMessageBoxList.json";
        request.method = NetworkRequest.Method.POST;
        NetworkRequest paramRequest = request.putParam("type", "wuye").putParam("pageSize", "5");
        long timestamp = 0L;
        if (timestamp > 0L) {
            paramRequest.putParam("timestamp", "0");
        }
        executor.execute(paramRequest, new MessageListCallbackAdapter(service, callback));
    }

    /**
     * The dialog appears only when a load will really start. For example, loadCompanies(true,
     * false) while offline shows no dialog and queries nothing, because neither branch below runs.
     */
    public void loadCompanies(boolean showLoading, boolean loadLocal) {
        if (showLoading && view != null && (loadLocal || NetworkUtils.isNetworkAvailable(context))) {
            view.showProcessDialog(context.getString(StringIds.data_loading));
        }
        if (!loadLocal && NetworkUtils.isNetworkAvailable(context)) {
            networkInteractor.quireCompaniesInfo(accountId, true, true);
        } else if (loadLocal){
            localInteractor.quireCompaniesInfo(accountId, true, true);
        }
    }

    @Override
    public void attachView(Object view) {
        // A view that is not a MainPageView throws ClassCastException here.
        this.view = (MainPageView) view;
    }

    /**
     * Falls back to the cache when no config is in memory. If the cache is empty too, it starts a
     * fetch, shows a failure toast and returns, so the user has to open the app again once the
     * fetch completes.
     */
    public void openApp() {
        if (applyInfo == null) {
            StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
            CacheEntity cacheEntity =
                    storageService.getObjCache().getCache("key_employee_apply_info");
            if (cacheEntity == null || cacheEntity.getCacheItem() == null) {
                loadApplyInfo(true);
                if (view != null) {
                    view.showToast(context.getString(StringIds.hint_order_request_fail));
                }
                return;
            } else {
                applyInfo = (AppInfoEntity) cacheEntity.getCacheItem();
            }
        }
        // This refetches a stale config for later calls, but the current call still routes with
        // the applyInfo it already holds.
        loadApplyInfo(false);

        Map<String, String> params = new HashMap<>();
        String url = applyInfo.getUrl();
        AffiliationService affiliationService = BundleLoader.getBundleContext().getGlobalService(
                AffiliationService.class);
        long orgId = affiliationService.getCurCompanyId();
        // A non-positive id becomes an empty string. For example, id 42 turns the placeholder into
        // "42", while id 0 removes it.
        String curOrgId = orgId > 0 ? String.valueOf(orgId) : "";
        url = url.replace("__compId__", curOrgId).trim();
        params.put("appId", String.valueOf(applyInfo.getId()));
        params.put("url", url);
        params.put("title", applyInfo.getName());
        params.put("nblId", applyInfo.getOfflinePkg());

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("open_app");
        builder.setProperty("appId", String.valueOf(applyInfo.getId()));
        builder.setProperty("appName", applyInfo.getName());
        // The analytics event with app id and name is sent before routing.
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        BundleLoader.getBundleContext().router(context, "p/app", params);
    }

    public long getCurrentCompanyId() {
        // -1 stands for no current company.
        return company == null ? -1 : company.getCompanyId();
    }
    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onChangeCompany(boolean isSuccess, CompanyEntity company) {
        if (isSuccess) {
            this.company = company;
            if (view != null) {
                view.changeCompany(company);
            }
            networkInteractor.quireAppInfos(company.getCompanyId());
            networkInteractor.quireUserInfo(accountId, this.company.getCompanyId());
        } else if (view != null) {
            view.showToast(context.getString(StringIds.change_company_failed));
        }
        if (view != null) {
            view.dismissProcessDialog();
        }
    }

    @Override
    public void onError(int errorCode, String displayMsg, String errorMsg) {
        if (view == null) {
            return;
        }

        // Code 12 falls back to a default message when errorMsg is empty, codes 13 to 16 show
        // errorMsg as given, and any other code leaves the toast and dialog untouched.
        switch (errorCode) {
            case 12:
                view.dismissProcessDialog();
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = context.getString(StringIds.get_userinfo_failed);
                }
                view.showToast(errorMsg);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                view.showToast(errorMsg);
                view.dismissProcessDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadAdvertiseInfo(List<AdvertiseInfoEntity> advertisesInfo, int currentPosition) {
        if (view != null) {
            view.initAdvertisesInfo(advertisesInfo, currentPosition);
        }
    }

    @Override
    public void onLoadAppInfos(List<AppInfoEntity> appInfos) {
        if (view != null) {
            view.initAppsData(appInfos);
            view.dismissProcessDialog();
        }
    }

    @Override
    public void onLoadCompaniesInfo(CompanyEntity company, List<CompanyEntity> companies) {
        // The fields are updated even with no view attached, so getCurrentCompanyId reflects the
        // latest result.
        this.company = company;
        this.companies = companies;

        if (view != null) {
            if (this.company == null) {
                view.showTitleWithNoCompany();
            } else {
                view.showTitleWithCompany(this.company, this.companies);
            }
        }
    }

    @Override
    public void onLoadUserInfo(EmployeeEntity user) {
        if (view != null) {
            if (user != null) {
                view.initUserInfo(user);
            } else {
                view.showToast(context.getString(StringIds.data_load_failed));
            }
            view.dismissProcessDialog();
        }
    }

    @Override
    public void onLoadUserInfo(PersonEntity user) {
        if (view != null) {
            if (user != null) {
                view.initUserInfo(user);
            } else {
                view.showToast(context.getString(StringIds.data_load_failed));
            }
            view.dismissProcessDialog();
        }
    }
}
