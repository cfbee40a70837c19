/*
 * Immutable login or logout event. mode 1 marks login and mode 2 marks logout, and only the two
 * factory methods can set it.
 */
package com.alibaba.aliwork.bundle.login;

import com.alibaba.footstone.framework.Event;

/**
 * 登录退出事件
 */
public class LoginStateEvent implements Event {

    private final int mode;

    private LoginStateEvent(int mode) {
        this.mode = mode;
    }

    public static LoginStateEvent forLogin() {
        return new LoginStateEvent(1);
    }


    /**
     * A null event throws NullPointerException here and in isLogout.
     */
    public static boolean isLogin(LoginStateEvent event) {
        return event.mode == 1;
    }

    public static LoginStateEvent forLogout() {
        return new LoginStateEvent(2);
    }

    public static boolean isLogout(LoginStateEvent event) {
        return event.mode == 2;
    }


    @Override
    public int getThreadMode() {
        return 2;
    }
}
