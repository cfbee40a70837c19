/*
 * Handles the two buttons of the user-guide layout on the home screen. Both buttons first clear
 * the "key_create_account_success" flag from primary storage. Auth then reads the presenter's
 * shared appInfo that EmployeeApplyCallback filled in. If there is app info, it builds the app URL
 * for the current company, logs an "open_app" analytics hit and routes to "p/app". If there is
 * none, it only shows a toast.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.ui.widget.UserGuideLayout;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;

final class UserGuideActionListener implements UserGuideLayout.OnActionListener {
    final HomeActivity activity;
    final PrimaryStorage storage;
    
    UserGuideActionListener(HomeActivity activity, PrimaryStorage primaryStorage) {
        this.activity = activity;
        this.storage = primaryStorage;
    }
    
    /**
     * The flag is removed before the null check, so it is cleared even when the app cannot be
     * opened.
     */
    @Override
    public final void onAuthClicked() {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        this.storage.remove("key_create_account_success");
        HomePresenter homePresenter = this.activity.presenter;
        // Null here means no employee-apply request has succeeded yet. The toast is shown only if
        // a view is attached; otherwise the tap has no visible effect.
        if (homePresenter.appInfo == null) {
            if (homePresenter.view != null) {
                homePresenter.view.showToast(homePresenter.context.getString(ResourceStrings.hint_order_request_fail));
            }
        } else {
            String url = homePresenter.appInfo.getUrl();
            HashMap args = new HashMap();
            args.put("appId", String.valueOf(homePresenter.appInfo.getId()));
            long companyId = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyId();
            // "__compId__" is replaced by the current company id when that id is positive and
            // removed when it is 0 or less, and the result is trimmed. For example,
            // "x?c=__compId__" becomes "x?c=42" for company 42 and "x?c=" for 0.
            String appUrl = url.replace("__compId__", companyId > 0 ? String.valueOf(companyId) : "").trim();
            args.put("appId", String.valueOf(homePresenter.appInfo.getId()));
            args.put("url", appUrl);
            args.put("title", homePresenter.appInfo.getName());
            args.put("nblId", homePresenter.appInfo.getOfflinePkg());
            // The analytics hit is sent before routing, so it is logged even if the route does not
            // open anything.
            UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("open_app");
            hitBuilder.setProperty("appId", String.valueOf(homePresenter.appInfo.getId()));
            hitBuilder.setProperty("appName", homePresenter.appInfo.getName());
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            // The route uses the presenter's context, not the activity, together with the args map
            // of appId, url, title and nblId.
            BundleLoader.getBundleContext().router(homePresenter.context, "p/app", args);
        }
    }
    
    /**
     * Only clears the account-created flag; nothing is opened.
     */
    @Override
    public final void onClearClicked() {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        this.storage.remove("key_create_account_success");
    }
}
