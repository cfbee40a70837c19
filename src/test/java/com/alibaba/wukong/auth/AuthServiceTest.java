/*
 * Exercises AuthService against the server over the link harness: SMS login, refusal of a wrong
 * password, token refresh after the server expires a token, and sign-out on a kickout push. Each
 * test starts from LinkTestSupport.start(), so it begins signed out with a new receiver. Every
 * asynchronous call ends by awaiting a Result, which pumps intents and the main looper until the
 * callback lands.
 */
package com.alibaba.wukong.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.wukong.LinkTestSupport;
import com.alibaba.wukong.LinkTestSupport.Result;
import com.alibaba.wukong.settings.CloudSettingService;
import com.alibaba.wukong.settings.CloudSettingServiceImpl;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.ReceiveService;
import com.selrovel.protocol.core.MessageCodec;
import com.selrovel.protocol.core.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthServiceTest {

    @Before
    public void setUp() {
        LinkTestSupport.start();
    }

    /**
     * sendLoginSms must succeed, with a null code, before the code is read from the server store
     * under "lwp-login". The result is the AuthInfo on success and null on failure, since value is
     * set only by onSuccess.
     */
    private AuthInfo smsLogin(String mobile) {
        SmsParam send = new SmsParam();
        send.mobile = mobile;
        Result<Void> sent = new Result<>();
        AuthService.getInstance().sendLoginSms(send, sent);
        assertNull(sent.await().code);
        SmsParam login = new SmsParam();
        login.mobile = mobile;
        login.code = LinkTestSupport.server.store.sms(mobile, "lwp-login");
        Result<AuthInfo> result = new Result<>();
        AuthService.getInstance().loginBySms(login, result);
        return result.await().value;
    }

    @Test
    public void smsLoginSignsInAndRegistersTheLinkWithTheUsersSettings() {
        AuthInfo info = smsLogin("13800000001");

        assertNotNull(info);
        assertEquals(1001, info.getOpenId());
        assertEquals("Li Lei", info.getNickname());
        assertTrue(AuthService.getInstance().isLogin());
        final Result<String> locale = new Result<>();
        // The first read after login may not yet show the user's locale, so each poll resets done
        // and asks again until "zh_CN" comes back. The inner await pumps on its own, within the
        // outer ten-second limit.
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                locale.done = false;
                CloudSettingServiceImpl.getInstance().getWKSetting(CloudSettingService.WKSettingType.LOCALE, locale);
                return "zh_CN".equals(locale.await().value);
            }
        });
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginParam param = new LoginParam();
        param.account = "13800000001";
        param.password = "not-the-password";
        Result<AuthInfo> result = new Result<>();
        AuthService.getInstance().login(param, result);

        // A refusal arrives through onException, so value stays null and only the code is set.
        assertEquals("1003", result.await().code);
        // A failed login must leave the state signed out, as start() left it.
        assertFalse(AuthService.getInstance().isLogin());
    }

    @Test
    public void refusedTokenIsRefreshed() {
        smsLogin("13800000002");
        final String oldToken = AuthService.getInstance().getAccessToken();
        // Marks the token expired in the server store, so the next request made with it is
        // refused.
        LinkTestSupport.server.store.expire(oldToken);

        Result<com.alibaba.wukong.settings.CloudSetting> update = new Result<>();
        CloudSettingServiceImpl.getInstance().updateString("app", "theme", "dark",
                com.alibaba.wukong.settings.CloudSetting.EffectScopeType.ALL, update);
        // The update that met the expired token fails rather than succeeding after a retry. The
        // new token comes later, so the test polls until getAccessToken returns a non-null value
        // different from the old one.
        assertEquals("1207", update.await().code);
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                String token = AuthService.getInstance().getAccessToken();
                return token != null && !token.equals(oldToken);
            }
        });
        assertTrue(AuthService.getInstance().isLogin());
    }

    @Test
    public void kickoutPushSignsThisDeviceOut() {
        smsLogin("13800000001");
        // Builds the push as the link would deliver it: a /push/kickout request encoded into the
        // extras of a MESSAGE intent for ReceiveService. startService only records the intent, and
        // pump hands it to the receiver.
        Request push = Request.create("/push/kickout");
        push.setPayload("signed in on another phone".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveService.class)
                .setAction(LWP.Action.MESSAGE.value).putExtras(MessageCodec.encode(push));
        RuntimeEnvironment.getApplication().startService(intent);
        LinkTestSupport.pump();

        assertFalse(AuthService.getInstance().isLogin());
        // Signing out on a kickout clears the login, but a device id is still returned.
        assertNotEquals(null, AuthService.getInstance().getDeviceId());
    }
}
