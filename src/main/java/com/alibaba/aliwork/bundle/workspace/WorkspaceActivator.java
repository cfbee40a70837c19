/*
 * Bundle activator that wires the workspace into the framework. start registers the affiliation
 * service and receivers for push, app, company and login events, configures the H5 container, and
 * registers two router buses. stop unregisters the same objects in reverse order and then calls
 * super.stop. The receiver and router fields exist so that stop can hand back the exact instances
 * start registered. lazyInit schedules an app update on the shared executor.
 */
package com.alibaba.aliwork.bundle.workspace;

import android.content.Context;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.affiliation.CompanyOpHandler;
import com.alibaba.aliwork.bundle.apps.AppEventReceiver;
import com.alibaba.aliwork.bundle.apps.AppListManager;
import com.alibaba.aliwork.bundle.apps.StartAppRouter;
import com.alibaba.aliwork.bundle.apps.WebPageRouter;
import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.aliwork.bundle.workspace.event.LoginEventReceiver;
import com.alibaba.aliwork.bundle.workspace.event.PushEventReceiver;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.h5container.AliDomainConfigProvider;
import com.alibaba.aliwork.h5container.ObravexUaProvider;
import com.alibaba.aliwork.h5container.ObravexViewProvider;
import com.alibaba.aliwork.h5container.AppUpdateRunnable;
import com.alibaba.aliwork.h5container.H5ContainerManager;
import com.alibaba.aliwork.h5container.PluginRegister;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;
import com.alipay.mobile.h5container.api.H5Global;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.nebula.appcenter.impl.H5AppProviderImpl;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.provider.H5ConfigProvider;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulacore.env.H5Environment;
import com.pnf.dex2jar0;

import org.json.JSONObject;

public class WorkspaceActivator extends BasicBundleActivator {

    private EventReceiver<PushEvent> mWorkspaceEventRecevier;
    private EventReceiver<AppOpEvent> mAppOpEventReceiver;
    private EventReceiver<CompanyOpEvent> mCompanyOpEventReceiver;
    private EventReceiver<LoginStateEvent> mLoginEventReceiver;

    private StartAppRouter mRouterBus;
    private WebPageRouter mWebPageRouterBus;

    /**
     * Configures the H5 container for either the test or the production environment. The flag from
     * AppContextHolder picks both the app-center host and the app identifier passed to setAppInfo.
     */
    private void initH5Manager(BundleContext bundleContext) {

        boolean inner = AppContextHolder.isTestEnvironment();
        H5ContainerManager manager = H5ContainerManager.getInstance();
        Context context = AppContextHolder.getContext();

        String h5Version = AliworkConfig.getInstance().h5Version;

        PluginRegister pr = new WorkspacePluginRegister(this);
        PrivilegeConfigHandler ph = new PrivilegeConfigHandler(this, bundleContext);

        // The application context is given to the global H5 classes, so process-wide state does
        // not hold on to a shorter-lived context such as an activity.
        Context applicationContext = context.getApplicationContext();
        // The plugin register and the privilege handler are stored on the shared manager
        // singleton, so they are reachable from anywhere through getInstance.
        manager.pluginRegister = pr;
        H5Global.setContext(applicationContext);
        H5Environment.setContext(applicationContext);
        NBAppService.setAppEnvironment(inner ? "http://wapcenter.stable.alipay.net" : "https://nebula.alipay.com");
        // Installs this app's view, user-agent, config and app providers, each keyed by its
        // interface's class name; the user-agent provider receives the configured h5Version.
        Nebula.getProviderManager().setProvider(H5ViewProvider.class.getName(), new ObravexViewProvider());
        Nebula.getProviderManager().setProvider(H5UaProvider.class.getName(), new ObravexUaProvider(h5Version));
        Nebula.getProviderManager()
                .setProvider(H5ConfigProvider.class.getName(), new AliDomainConfigProvider(manager, inner));
        Nebula.getProviderManager().setProvider(H5AppProvider.class.getName(), new H5AppProviderImpl());
        H5PluginManager pluginManager = Nebula.getService().getPluginManager();
        manager.privilegeHandler = ph;
        // Global plugins are registered through the same register object that was stored on the
        // manager above.
        pr.registerGlobalPlugin(pluginManager);
        H5ContainerManager.getInstance();
        H5ContainerManager.setAppInfo(inner ? "com.alibaba.SmartOA" :
                "com.alibaba.smartoa", AliworkConfig.getInstance().appVersion, "offical");
    }

    @Override
    public void lazyInit(BundleContext bundleContext) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        H5ContainerManager manager = H5ContainerManager.getInstance();
        // The app update runs on the shared executor instead of the calling thread, so lazyInit
        // returns at once.
        AppContextHolder.getExecutor().execute(new AppUpdateRunnable(manager));
    }

    @Override
    public void start(BundleContext context, JSONObject params) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Base setup runs before any registration, which mirrors super.stop running last in stop.
        super.start(context, params);

        //注册个人信息服务
        context.registerGlobalService(AffiliationService.class, AffiliationManager.getInstance());

        // 注册push事件接收器
        mWorkspaceEventRecevier = new PushEventReceiver();
        context.registerEventReceiver(PushEvent.class, mWorkspaceEventRecevier);

        // 注册app变化接收器
        mAppOpEventReceiver = new AppEventReceiver(AppListManager.getInstance());
        // App add and remove events go to a receiver bound to the AppListManager singleton.
        context.registerEventReceiver(AppOpEvent.class, mAppOpEventReceiver);

        // 注册company变化接收器
        mCompanyOpEventReceiver = new CompanyOpHandler();
        context.registerEventReceiver(CompanyOpEvent.class, mCompanyOpEventReceiver);

        initH5Manager(context);

        mLoginEventReceiver = new LoginEventReceiver();
        context.registerEventReceiver(LoginStateEvent.class, mLoginEventReceiver);

        //注册Router
        mRouterBus = new StartAppRouter();
        context.registerRouterBus(mRouterBus);

        mWebPageRouterBus = new WebPageRouter();
        context.registerRouterBus(mWebPageRouterBus);
    }

    @Override
    public void stop(BundleContext context) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Teardown follows the reverse of start's order using the stored instances, so it needs a
        // prior start on this activator; the H5 configuration from initH5Manager is not undone
        // here.
        context.unregisterRouterBus(mRouterBus);
        context.unregisterRouterBus(mWebPageRouterBus);

        context.unregisterEventReceiver(LoginStateEvent.class, mLoginEventReceiver);
        context.unregisterEventReceiver(CompanyOpEvent.class, mCompanyOpEventReceiver);
        context.unregisterEventReceiver(AppOpEvent.class, mAppOpEventReceiver);
        context.unregisterEventReceiver(PushEvent.class, mWorkspaceEventRecevier);
        context.unregisterGlobalService(AffiliationService.class);

        super.stop(context);
    }
}
