/*
 * Layout ids for the login, password-set and verify screens, read from the R class in this package
 * since none is imported.
 */
package com.alibaba.aliwork.bundle.login;

/**
 * Layout ids of the login screens, each the R.layout field of the same name.
 */
public final class LayoutResources {

    public static final int login_activity_main = R.layout.login_activity_main;

    public static final int login_passworkset_activity = R.layout.login_passworkset_activity;

    public static final int login_verify_activity = R.layout.login_verify_activity;
}
