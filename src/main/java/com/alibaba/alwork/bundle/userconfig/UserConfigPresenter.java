/*
 * Backs the settings page: it loads the feedback, order and employee-apply app entries, checking
 * the object cache for entries at most one day old unless told to skip it and otherwise sending
 * getSysConfig requests. It also loads personal or employee detail through ProfileService, opens
 * apps through the router with an analytics hit, and posts the not-disturb setting. Requests hand
 * this presenter to callback objects that receive the results. The account id is fixed at
 * creation, while the company id is refreshed by getCurrentCompanyId, and the view is set by
 * attachView and cleared by detachView.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.event.ThreadModeEvent;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.update.CheckUpdateService;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.alwork.bundle.userconfig.event.PayOrderStateEvent;
import com.alibaba.alwork.bundle.userconfig.service.SysConfigService;
import com.alibaba.alwork.bundle.userconfig.ui.AboutApkActivity;
import com.alibaba.alwork.bundle.userconfig.ui.AccountConfigActivity;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.EventReceiver;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the settings page. The constructor registers three event receivers with the bundle
 * context. LogoutClickListener and detachView unregister them.
 */
public final class UserConfigPresenter implements Presenter {
    /**
     * 反馈信息key
     */
    private static final String KEY_FEEDBACK_INFO = "key_feedback_info";
    /**
     * 报名信息key
     */
    private static final String KEY_EMPLOYEE_APPLY_INFO = "key_employee_apply_info";
    /**
     * 订单信息key
     */
    private static final String KEY_ORDER_INFO = "key_order_info";
    /**
     * 反馈信息
     */
    AppInfoEntity feedbackInfo;
    /**
     * 员工报名信息
     */
    AppInfoEntity employeeApplyInfo;
    /**
     * 订单信息
     */
    AppInfoEntity orderInfo;
    /**
     * Context
     */
    Context context;
    /**
     * View
     */
    UserConfigView view;
    /**
     * 更新服务
     */
    CheckUpdateService updateService;
    boolean feedbackLoaded = false;
    /**
     * 账号Id
     */
    long accountId = 0;
    /**
     * 当前公司Id
     */
    private long curCompanyId = 0;
    /**
     * profile事件receiver
     */
    EventReceiver<PersonThreadModeEvent> profileEventReceiver = new ProfileCacheEventReceiver(
            this);
    /**
     * 事件receiver
     */
    EventReceiver<PayOrderStateEvent> userConfigEventReceiver = new PayOrderStateEventReceiver(
            this);
    /**
     * 事件receiver
     */
    EventReceiver<ThreadModeEvent> accountEventReceiver = new TradeOrderQueryEventReceiver(
            this);
    /**
     * handler
     */
    Handler handler;
    /**
     * sysconfig服务
     */
    SysConfigService userConfigService;
    /**
     * profile服务
     */
    private ProfileService profileService;
    /**
     * 公司服务
     */
    AffiliationService affiliationService;
    /**
     * Set when the profile changed while the page was hidden; onStart reloads once and clears it.
     */
    boolean mNeedReload = false;

    /**
     * The receivers are field initializers, so they already exist when this body registers them;
     * the application context is kept so the presenter holds no reference to the caller's
     * activity.
     */
    public UserConfigPresenter(Context context) {
        this.context = context.getApplicationContext();
        userConfigService = new SysConfigService();

        profileService = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        BundleLoader.getBundleContext().registerEventReceiver(PayOrderStateEvent.class, userConfigEventReceiver);
        BundleLoader.getBundleContext().registerEventReceiver(ThreadModeEvent.class, accountEventReceiver);
        BundleLoader.getBundleContext().registerEventReceiver(PersonThreadModeEvent.class, profileEventReceiver);

        LoginService loginService = BundleLoader.getBundleContext()
                .getGlobalService(LoginService.class);
        // accountId is read only here; the detail requests in loadUserDetail use this value.
        accountId = loginService.getAccountId();

        affiliationService = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        curCompanyId = affiliationService.getCurCompanyId();
        // new Handler() binds to the Looper of the constructing thread and throws if that thread
        // has none, so the presenter must be built on a Looper thread such as the main thread.
        handler = new Handler();
    }

    /**
     * Starts AboutApkActivity with an explicit intent from the given activity; it is static, so it
     * needs no presenter instance.
     */
    public static void openAboutApk(Activity activity) {
        Intent intent = new Intent(activity, AboutApkActivity.class);
        activity.startActivity(intent);
    }

    public static void openAccountConfig(Activity activity) {
        Intent intent = new Intent(activity, AccountConfigActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Always goes to the network through requestSysConfig with key employeeapply; the cache check
     * is done by loadEmployeeApplyInfo.
     */
    private void loadEmployeeApply() {
        userConfigService.requestSysConfig("employeeapply", new EmployeeApplyConfigCallback(this));
    }

    /**
     * This builds the getSysConfig POST by hand instead of going through requestSysConfig. It uses
     * configKey feedback and version 1.0, and wraps the callback in service.FeedBackConfigCallback.
     */
    private void requestFeedbackConfig() {
        SysConfigService service = this.userConfigService;
        FeedBackConfigCallback callback = new FeedBackConfigCallback(this);
        RequestExecutor requestExecutor = service.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/open/core/sys/getSysConfig";
        request.method = Method.POST;
        // version is set on the object returned by putParam, so the chain depends on putParam
        // returning the request.
        request.putParam("configKey", "feedback").version = "1.0";
        requestExecutor.execute(request, new com.alibaba.alwork.bundle.userconfig.service.FeedBackConfigCallback(service, callback));
    }

    private void loadOrder() {
        userConfigService.requestSysConfig("order", new OrderConfigCallback(this));
    }

    public final long getCurrentCompanyId() {
        // Each call re-reads the company from AffiliationService and stores it, so a later
        // reloadUserDetail uses the new value.
        this.curCompanyId = this.affiliationService.getCurCompanyId();
        return this.curCompanyId;
    }

    /**
     * An employeeId above 0 loads employee detail for that id under accountId; 0 or a negative id
     * loads the account's personal detail instead, and fromCache is passed to ProfileService
     * unchanged.
     */
    final void loadUserDetail(long employeeId, boolean fromCache) {
        if (employeeId > 0) {
            profileService.getEmployeeDetailInfo(accountId, employeeId, new EmployeeInfoCallback(this), fromCache);
        } else {
            profileService.getPersonDetailInfo(accountId, new PersonInfoCallback(this), fromCache);
        }
    }

    final void openApp(AppInfoEntity app) {
        if (null != app) {
            String url = app.getUrl();
            Map<String, String> param = new HashMap<String, String>();
            param.put("appId", String.valueOf(app.getId()));
            // The company id is read fresh here rather than taken from curCompanyId.
            long companyId = affiliationService.getCurCompanyId();
            // Every __compId__ in the URL becomes the company id, or is removed when the id is 0
            // or less: a/__compId__/b gives a/42/b for company 42 and a//b for 0. getUrl must not
            // return null, as replace is called on it.
            String trimmedUrl = url.replace("__compId__",
                    companyId > 0 ? String.valueOf(companyId) : "").trim();
            param.put("appId", "" + app.getId());
            param.put("url", trimmedUrl);
            param.put("title", app.getName());
            param.put("nblId", app.getOfflinePkg());

            UTCustomHitBuilder uTBuilder = new UTCustomHitBuilder("open_app");
            uTBuilder.setProperty("appId", "" + app.getId());
            uTBuilder.setProperty("appName", app.getName());
            // The open_app hit with appId and appName is sent before routing, so it is recorded
            // even if the router call then throws.
            UTAnalytics.getInstance().getDefaultTracker().send(uTBuilder.build());
            // Routes to p/app with the application context; the map carries appId, url, title and
            // nblId.
            BundleLoader.getBundleContext().router(this.context, "p/app", param);
        }
    }

    final void markUserDetailDirty() {
        this.mNeedReload = true;
    }

    public final void reloadUserDetail(boolean fromCache) {
        // curCompanyId is passed as the employeeId argument, so a positive company id takes the
        // employee branch of loadUserDetail and 0 takes the personal one.
        this.loadUserDetail(this.curCompanyId, fromCache);
    }

    @Override
    public final void attachView(Object view) {
        // The cast throws ClassCastException for any object that is not a UserConfigView; null
        // passes the cast and leaves no view set.
        this.view = (UserConfigView) view;
    }

    /**
     * Unlike the order and employee-apply loaders, this one has no bypass flag and checks the
     * cache first on every call.
     */
    final void loadFeedbackInfo() {
        StorageService storageService = BundleLoader.getBundleContext()
                .getGlobalService(StorageService.class);
        CacheEntity cacheEntity = storageService.getObjCache().getCache(KEY_FEEDBACK_INFO);
        if (cacheEntity == null) {
            this.requestFeedbackConfig();
        } else {
            long cacheTime = cacheEntity.getCacheTime();
            // 86400000 ms is 24 hours: an entry cached 25 hours ago (90000000 ms) is refetched,
            // while one exactly 24 hours old is still used because the test is strictly greater.
            if (System.currentTimeMillis() - cacheTime > 86400000L) {
                this.requestFeedbackConfig();
            } else {
                // The entry under this key must hold an AppInfoEntity or the cast throws
                // ClassCastException.
                this.feedbackInfo = (AppInfoEntity) cacheEntity.getCacheItem();
            }
        }
    }

    /**
     * Builds the POST to /mc/setUserConfig.json by hand with configKey not_disturb and configValue
     * "true" or "false" from Boolean.toString; the requested state is also given to
     * SetUntroubleStateCallback.
     */
    public final void setNotDisturb(final boolean isUntrouble) {
        //用户设置免打扰
        SysConfigService service = this.userConfigService;
        SetUntroubleStateCallback callback = new SetUntroubleStateCallback(this, isUntrouble);
        RequestExecutor requestExecutor = service.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/mc/setUserConfig.json";
        request.method = Method.POST;
        request.putParam("configKey", "not_disturb").putParam("configValue", Boolean.toString(isUntrouble)).version = "1.0";
        requestExecutor.execute(request, new com.alibaba.alwork.bundle.userconfig.service.SetUntroubleStateCallback(service, callback));
    }

    /**
     * fromCache true skips the cache lookup and requests the order config at once; false uses a
     * stored entry at most one day old and requests only when none is stored or it is stale.
     */
    final void loadOrderInfo(boolean fromCache) {
        if (fromCache) {
            this.loadOrder();
        } else {
            StorageService storageService = BundleLoader.getBundleContext()
                    .getGlobalService(StorageService.class);

            // 检查缓存
            CacheEntity cacheEntity = storageService.getObjCache().getCache(KEY_ORDER_INFO);
            if (cacheEntity == null) {
                this.loadOrder();
            } else {
                long cacheTime = cacheEntity.getCacheTime();
                if (System.currentTimeMillis() - cacheTime > 86400000L) {
                    this.loadOrder();
                } else {
                    this.orderInfo = (AppInfoEntity) cacheEntity.getCacheItem();
                }
            }
        }
    }

    /**
     * Same flow as loadOrderInfo under the employee-apply key: true always requests, false tries
     * the one-day cache first.
     */
    final void loadEmployeeApplyInfo(boolean fromCache) {
        if (fromCache) {
            this.loadEmployeeApply();
        } else {
            StorageService storageService = BundleLoader.getBundleContext()
                    .getGlobalService(StorageService.class);

            // 检查缓存
            CacheEntity cacheEntity = storageService.getObjCache().getCache(KEY_EMPLOYEE_APPLY_INFO);
            if (cacheEntity == null) {
                this.loadEmployeeApply();
            } else {
                long cacheTime = cacheEntity.getCacheTime();
                if (System.currentTimeMillis() - cacheTime > 86400000L) {
                    this.loadEmployeeApply();
                } else {
                    this.employeeApplyInfo = (AppInfoEntity) cacheEntity.getCacheItem();
                }
            }
        }
    }

    @Override
    public final void detachView() {
        this.view = null;
        BundleLoader.getBundleContext().unregisterEventReceiver(PayOrderStateEvent.class, userConfigEventReceiver);
        BundleLoader.getBundleContext().unregisterEventReceiver(ThreadModeEvent.class, accountEventReceiver);
        BundleLoader.getBundleContext().unregisterEventReceiver(PersonThreadModeEvent.class, profileEventReceiver);
        // The CheckUpdateService is released only when a reference is held, and the field is
        // nulled so a second detachView does not release it again.
        if (this.updateService != null) {
            BundleLoader.getBundleContext().ungetService(CheckUpdateService.class);
            this.updateService = null;
        }
    }
}
