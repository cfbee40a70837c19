/*
 * Copies the layout ids of the settings screens from this package's R; each field has the same
 * name as its layout.
 */
package com.alibaba.alwork.bundle.userconfig;

/**
 * Layout ids of the settings screens.
 */
public final class LayoutResources {
    public static final int fragment_more = R.layout.fragment_more;
    public static final int activity_about_apk = R.layout.activity_about_apk;
    public static final int activity_account_config = R.layout.activity_account_config;
    public static final int activity_feed_back = R.layout.activity_feed_back;
}
