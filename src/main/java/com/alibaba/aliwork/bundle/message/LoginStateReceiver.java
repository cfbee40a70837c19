package com.alibaba.aliwork.bundle.message;

import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.aliwork.bundle.message.state.UnreadState;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * 登陆事件监听
 *
 */
final class LoginStateReceiver implements EventReceiver {
    final MessageCenterActivator activator;

    LoginStateReceiver(MessageCenterActivator activator) {
        this.activator = activator;
    }

    /**
     * Runs for every LoginStateEvent. The cast assumes it is registered only for that type.
     */
    @Override
    public final void onEvent(Event event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only a login clears the flags. Other login state events leave the unread state as it
        // was.
        if (LoginStateEvent.isLogin((LoginStateEvent) event)) {
            // 清空未读消息状态
            UnreadState state = UnreadStates.state;
            // Both flags are cleared, so a fresh login starts with no unread marker, whatever
            // pushes arrived before.
            state.unreadChanged = false;
            state.hasUnread = false;
        }
    }
}
