/*
 * Main tabbed screen. onCreate builds the tab bar and pager from the tab registrations held by
 * HomeServiceImpl and subscribes to bundle events. It then routes any launching link and, after a
 * successful account creation, loads employee-apply info from a one-day cache or through
 * HomePresenter. onStart re-checks login whenever the screen becomes visible and runs an update
 * check at most once a day. onDestroy releases the receivers and the update service taken in those
 * steps. New intents go through the same handleIntent routine as the launching one.
 */
package com.alibaba.aliwork.bundle.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.storage.CacheEntity;
import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.update.CheckUpdateService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.Tab;
import com.alibaba.aliwork.ui.widget.TabLayout;
import com.alibaba.aliwork.ui.widget.TabView;
import com.alibaba.aliwork.ui.widget.UserGuideLayout;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.EventReceiver;

import java.util.Collections;

public class HomeActivity extends BaseActivity implements HomeView {
    /**
     * These are the authority-plus-path strings that isDirectUrl accepts for routing; scheme and
     * query are ignored.
     */
    static String[] directPaths = new String[]{"message/list", "park/invitation/list", "company/invitation/list", "platformapi/startapp", "p/app"};
    private EventReceiver<ItemSelectEvent> pageEventReceiver;
    private EventReceiver<ExitEvent> tabEventReceiver;
    private CheckUpdateService updateService;
    private UserGuideLayout userGuideLayout;

    HomePresenter presenter;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Elapsed-realtime stamp of the last back press that only showed the exit hint; it is 0 before
     * the first press.
     */
    private long lastBackPressTime;

    static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    private void handleIntent(Intent intent) {
        // A data URI and the tab and directUrl extras are exclusive: when data is present, the
        // method always returns before the extras are read.
        Uri data = intent.getData();
        if (data != null) {
            LoginService globalService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
            // Logged-out VIEW links send the user to login and close this screen instead of
            // routing; other actions still route without login.
            if (!globalService.isLogin() && "android.intent.action.VIEW".equals(intent.getAction())) {
                globalService.login(this);
                finish();
                return;
            }
            try {
                String uri = data.toString();
                // Only URIs whose authority and path match directPaths are routed; anything else
                // is ignored, and parse or routing errors are swallowed.
                if (!TextUtils.isEmpty(uri) && isDirectUrl(uri)) {
                    BundleLoader.getBundleContext().router(this, uri);
                    return;
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
        try {
            String tabTag = intent.getStringExtra("tab");
            if (!TextUtils.isEmpty(tabTag)) {
                // Tabs are matched on their tag, which onCreate sets from TabInfo.title, so the
                // tabs must already exist when this runs.
                int tabCount = this.tabLayout.getTabCount();
                // falls back to the first tab when no tag matches
                Tab selectedTab = this.tabLayout.getTabAt(0);
                int i = 0;
                while (i < tabCount) {
                    Tab candidate = this.tabLayout.getTabAt(i);
                    if (candidate.tag.equals(tabTag)) {
                        selectedTab = candidate;
                        break;
                    }
                    i++;
                }
                selectedTab.select();
            }
            String directUrl = intent.getStringExtra("directUrl");
            // The directUrl extra is routed after the tab switch, using the same whitelist check.
            if (!TextUtils.isEmpty(directUrl) && isDirectUrl(directUrl)) {
                BundleLoader.getBundleContext().router(this, directUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isDirectUrl(String url) {
        boolean z = false;
        try {
            Uri parse = Uri.parse(url);
            String authority = parse.getAuthority();
            String path = parse.getPath();
            String stringBuilder = new StringBuilder().append(authority == null ? "" : authority).append(path == null ? "" : path).toString();
            for (String equals : directPaths) {
                if (equals.equals(stringBuilder)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    @Override
    public void onBackPressed() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A second press within 30000 ms of the hint exits; a press after that only restarts the
        // window and shows the hint again.
        if (elapsedRealtime - this.lastBackPressTime < 30000) {
            finish();
            return;
        }
        this.lastBackPressTime = elapsedRealtime;
        LoadingDialog.show(this, -1, getString(ResourceStrings.hint_exit_app_if_backpressed_again), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleRes.Theme_AppCompat_BaseTheme);
        setContentView(ResourceLayouts.home_activity_main);
        this.userGuideLayout = (UserGuideLayout) findViewById(ResourceIds.user_guide_layout);
        this.viewPager = (ViewPager) findViewById(ResourceIds.pagers);
        this.tabLayout = (TabLayout) findViewById(ResourceIds.tabs);
        this.viewPager.setOffscreenPageLimit(2);
        // The service is cast to the implementation to reach its tab list and style fields.
        HomeServiceImpl homeServiceImpl = (HomeServiceImpl) BundleLoader.getBundleContext().getGlobalService(HomeService.class);
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // Registrations are sorted once by TabInfo's natural order and the flag is cleared, so a
        // recreated activity reuses the sorted list.
        if (homeServiceImpl.hasTabs) {
            Collections.sort(homeServiceImpl.tabInfos);
            homeServiceImpl.hasTabs = false;
        }
        // Tabs past capacity are dropped after sorting: with six registrations and the default
        // capacity of 4, only the first four get a page and a tab.
        for (TabInfo tabInfo : homeServiceImpl.tabInfos.size() > homeServiceImpl.capacity ? homeServiceImpl.tabInfos.subList(0, homeServiceImpl.capacity) : homeServiceImpl.tabInfos) {
            homePagerAdapter.fragmentClasses.add(tabInfo.fragmentClass);
            Tab newTab = this.tabLayout.newTab();
            Drawable drawable = newTab.icon = ContextCompat.getDrawable(newTab.container.getContext(), tabInfo.iconResId);
            // The icon and text are stored on the Tab. They are pushed to its TabView only when
            // the tab already has a position in the container.
            if (newTab.position >= 0) {
                TabView tabView = (TabView) newTab.container.getChildAt(newTab.position);
                if (tabView != null) {
                    tabView.setImageDrawable(drawable);
                }
            }
            String text = newTab.container.getResources().getString(tabInfo.textResId);
            newTab.text = text;
            if (newTab.position >= 0) {
                TabView tabView = (TabView) newTab.container.getChildAt(newTab.position);
                if (tabView != null) {
                    tabView.setText(text);
                }
            }
            newTab.tag = tabInfo.title;
            this.tabLayout.addTab(newTab);
        }
        // fragmentClasses is filled in the same order as the tabs, so page i lines up with tab i.
        this.viewPager.setAdapter(homePagerAdapter);
        // Style values of zero or below leave the layout's own look unchanged.
        if (homeServiceImpl.tabBackgroundResId > 0) {
            this.tabLayout.setBackgroundResource(homeServiceImpl.tabBackgroundResId);
        }
        if (homeServiceImpl.tabTextColor > 0) {
            this.tabLayout.setTabTextColor(homeServiceImpl.tabTextColor);
        }
        // Pager swipes update the tab bar, and tab selections go to HomeTabSelectListener, keeping
        // the two in step.
        this.viewPager.addOnPageChangeListener(this.tabLayout.createOnPageChangeListener());
        this.tabLayout.setOnTabSelectedListener(new HomeTabSelectListener(this));
        // Both receivers are kept in fields so onDestroy can unregister exactly these instances.
        this.pageEventReceiver = new TabNumberReceiver(this);
        BundleLoader.getBundleContext().registerEventReceiver(ItemSelectEvent.class, this.pageEventReceiver);
        this.tabEventReceiver = new UpdateResetReceiver(this);
        BundleLoader.getBundleContext().registerEventReceiver(ExitEvent.class, this.tabEventReceiver);
        // This runs after the tabs exist, since a tab extra selects among them.
        handleIntent(getIntent());
        presenter = new HomePresenter(this);
        presenter.view = this;
        HomePresenter homePresenter = this.presenter;
        // Employee-apply info is only wanted after account creation. Cached info younger than a
        // day is shown directly; otherwise, or when nothing is cached, the presenter requests it.
        if (BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage()
                .getBoolean("key_create_account_success", false)) {
            CacheEntity cache = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getObjCache()
                    .getCache("key_employee_apply_info");
            if (cache == null) {
                homePresenter.requestEmployeeApply();
            } else {
                long cacheTime = cache.getCacheTime();
                // cached info older than one day is requested again
                if (System.currentTimeMillis() - cacheTime > 86400000L) {
                    homePresenter.requestEmployeeApply();
                } else {
                    homePresenter.appInfo = (AppInfoEntity) cache.getCacheItem();
                    homePresenter.view.quirEmployeeAppInfoSuccess();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
        // Each release is guarded by a null check and clears its field, so only what onCreate or
        // onStart obtained is given back.
        if (this.pageEventReceiver != null) {
            BundleLoader.getBundleContext().unregisterEventReceiver(ItemSelectEvent.class, this.pageEventReceiver);
            this.pageEventReceiver = null;
        }
        if (this.tabEventReceiver != null) {
            BundleLoader.getBundleContext().unregisterEventReceiver(ExitEvent.class, this.tabEventReceiver);
            this.tabEventReceiver = null;
        }
        if (this.updateService != null) {
            // Balances the getService call made in onStart.
            BundleLoader.getBundleContext().ungetService(CheckUpdateService.class);
            this.updateService = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginService globalService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        if (globalService.isLogin()) {
            PrimaryStorage primaryStorage = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
            long j = primaryStorage.getLong("last_check_update_time", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // A check is due when no time is stored, when the stored time lies in the future, or
            // when it is more than a day old. For example, a time stored at 1000 ms triggers a
            // check once the current time exceeds 86401000.
            if (j <= 0 || j > currentTimeMillis || j + 86400000 < currentTimeMillis) {
                if (this.updateService == null) {
                    this.updateService = BundleLoader.getBundleContext().getService(CheckUpdateService.class);
                }
                if (this.updateService != null) {
                    this.updateService.checkUpdate(this, null);
                    // The time is recorded only when a check was actually started, so a missing
                    // service leaves the next onStart free to try again.
                    primaryStorage.putLong("last_check_update_time", System.currentTimeMillis());
                    return;
                }
                return;
            }
            return;
        }
        // When the user is not logged in, the token-expired message is shown and login is started;
        // this screen is not finished.
        LoadingDialog.show(this, -1, getString(ResourceStrings.common_err_tokenExpired), false);
        globalService.login(this);
    }

	@Override
	public void quirEmployeeAppInfoSuccess() {
        PrimaryStorage primaryStorage = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
        // The guide appears once employee-apply info is ready, from the cache or the presenter,
        // and its listener is given the primary storage.
        this.userGuideLayout.showGuideLayout();
        this.userGuideLayout.setOnActionListener(new UserGuideActionListener(this, primaryStorage));
    }

    @Override
    public void showToast(String message) {
        LoadingDialog.show(this, -1, message, false);
    }
}
