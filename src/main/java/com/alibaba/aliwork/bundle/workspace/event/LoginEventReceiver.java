/*
 * Reacts to login state changes. On login it clears the H5 container's cookies for the app context
 * and has AffiliationManager load its cache. On logout it clears AffiliationManager, and any other
 * state does nothing.
 */
package com.alibaba.aliwork.bundle.workspace.event;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.aliwork.h5container.H5ContainerManager;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;

public final class LoginEventReceiver implements EventReceiver {
    @Override
    public final void onEvent(Event event) {
        // Assumes every event is a LoginStateEvent; any other type fails this cast with
        // ClassCastException.
        LoginStateEvent loginStateEvent = (LoginStateEvent) event;
        if (LoginStateEvent.isLogin(loginStateEvent)) {
            H5ContainerManager.getInstance();
            H5ContainerManager.clearCookies(AppContextHolder.getContext());
            AffiliationManager.getInstance().loadCache();
        } else if (LoginStateEvent.isLogout(loginStateEvent)) {
            AffiliationManager.getInstance().clear();
        }
    }
}
