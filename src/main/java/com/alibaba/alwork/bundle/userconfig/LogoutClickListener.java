/*
 * Logs the user out on click: it first removes the presenter's three bundle event receivers, then
 * calls logout and login on the global LoginService and finishes the hosting activity.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.view.View;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.alwork.bundle.userconfig.event.PayOrderStateEvent;
import com.alibaba.aliwork.bundle.event.ThreadModeEvent;
import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Description:注销点击监听
 */
final class LogoutClickListener implements View.OnClickListener {
    /**
     * 持有外部类引用
     */
    final UserConfigFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment Fragment
     */
    LogoutClickListener(UserConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 注销登录
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        // 释放事件回调
        UserConfigPresenter presenter = fragment.mPresenter;
        // These three removals match the registrations in the presenter's constructor; detachView
        // removes the same three receivers.
        BundleLoader.getBundleContext().unregisterEventReceiver(PayOrderStateEvent.class, presenter.userConfigEventReceiver);
        BundleLoader.getBundleContext().unregisterEventReceiver(ThreadModeEvent.class, presenter.accountEventReceiver);
        BundleLoader.getBundleContext().unregisterEventReceiver(PersonThreadModeEvent.class, presenter.profileEventReceiver);

        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        loginService.logout();
        // login receives the presenter's stored context, which is the application context rather
        // than the activity finished on the next line.
        loginService.login(presenter.context);
        // getActivity returns null once the fragment is detached, so this expects the fragment to
        // still be attached.
        fragment.getActivity().finish();
    }
}
