/*
 * Lets bundles register home-screen tabs, style the tab bar and exit the app; HomeActivity builds
 * its tabs from these registrations.
 */
package com.alibaba.aliwork.bundle.home;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface HomeService {
    void exitApp(Activity activity);

    void registerTagInfo(int order, String title, int textResId, int iconResId, Class<? extends Fragment> fragmentClass);

    void setTabLayoutConfig(int textColor, int backgroundResId);
}
