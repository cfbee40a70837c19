package com.alibaba.aliwork.bundle.message;

import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;
import com.pnf.dex2jar0;

import org.json.JSONObject;

/**
 * 消息事件接受Activor
 *
 */
public class MessageCenterActivator extends BasicBundleActivator {

    /**
     * Both receivers are kept in fields so stop can unregister the same instances that start
     * registered.
     */
    private MessageEventReceiver mEventReceiver;
    private EventReceiver<LoginStateEvent> mLoginEventReceiver;

    @Override
    public void start(BundleContext bundleContext, JSONObject configObject) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The base class starts first. The receivers are registered only after that.
        super.start(bundleContext, configObject);

        // 监听push消息
        mEventReceiver = new MessageEventReceiver();
        bundleContext.registerEventReceiver(PushEvent.class, mEventReceiver);

        // 监听登陆信息
        mLoginEventReceiver = new LoginStateReceiver(this);
        // This receiver is given the activator. Login events reset the shared unread state.
        bundleContext.registerEventReceiver(LoginStateEvent.class, mLoginEventReceiver);

    }

    @Override
    public void stop(BundleContext bundleContext) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The base class stops first, then both receivers are unregistered. Only mEventReceiver is
        // set to null; the login receiver reference stays until the next start replaces it.
        super.stop(bundleContext);

        // 登出监听
        bundleContext.unregisterEventReceiver(LoginStateEvent.class, mLoginEventReceiver);

        // 反注册push事件监听
        bundleContext.unregisterEventReceiver(PushEvent.class, mEventReceiver);
        mEventReceiver = null;
    }
}
