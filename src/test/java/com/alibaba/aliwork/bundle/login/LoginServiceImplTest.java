/*
 * Tests how the login service handles tokens against the backend. Logout revokes the session, and
 * an expired token is refreshed with the call retried. Two calls that race a refresh both succeed,
 * while a closed session logs out and opens the login screen. ssoTicket starts one asynchronous
 * getSsoTicket and returns a holder that stays null until a callback fires; a failure is stored
 * with a "failed:" prefix.
 */
package com.alibaba.aliwork.bundle.login;

import android.content.Intent;

import com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginServiceImplTest extends BackendTestBase {

    /**
     * The same singleton the app uses, so login state set by signIn is the state under test.
     */
    private final LoginServiceImpl login = LoginServiceImpl.getInstance();

    private AtomicReference<String> ssoTicket() {
        final AtomicReference<String> ticket = new AtomicReference<String>();
        login.getSsoTicket(new LoginService.IGetSsoTicketCall() {
            public void onSuccess(String value) {
                ticket.set(value);
            }

            public void onFailed(String errorMsg) {
                ticket.set("failed:" + errorMsg);
            }
        });
        return ticket;
    }

    @Test
    public void logoutDisablesTheTokenOnTheServer() throws Exception {
        signIn("13800000001", "password01");
        final String token = login.getAccessToken();
        login.logout();
        assertFalse(login.isLogin());
        // The token is read before logout clears it locally; the server session goes away
        // asynchronously, hence await.
        await(() -> server.store.session(token) == null);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        signIn("13800000001", "password01");
        String token = login.getAccessToken();
        // Expiring keeps the session but rejects this token, which must lead to a refresh rather
        // than a logout.
        server.store.expire(token);

        final AtomicReference<String> ticket = ssoTicket();
        await(() -> ticket.get() != null);

        assertFalse(ticket.get().startsWith("failed:"));
        // The ticket is recorded on the server and the stored token changed, so the refresh ran
        // and the retried call used the new token.
        assertNotNull(server.store.scratch("ssoTicket:" + ticket.get()));
        assertNotEquals(token, login.getAccessToken());
        assertTrue(login.isLogin());
    }

    @Test
    public void requestAnsweredAfterTheRefreshWithTheReplacedTokenStaysLoggedIn() throws Exception {
        signIn("13800000001", "password01");
        final String token = login.getAccessToken();
        server.store.expire(token);
        final AtomicInteger calls = new AtomicInteger();
        // Replaces the handler: it answers with the account of the session behind the call's
        // accessToken, and holds the second call until the client's token has changed.
        server.route("/sso/authorize/getSsoTicket.do", call -> {
            // the second request, sent with the old token, reaches the server after the app's refresh
            boolean second = calls.incrementAndGet() == 2;
            while (second && token.equals(login.getAccessToken())) Thread.sleep(10);
            return call.account("accessToken").getString("account");
        });

        final AtomicReference<String> first = ssoTicket(), second = ssoTicket();
        // Also stops if the service logs out, so a wrong logout fails the assertions below instead
        // of waiting out the timeout.
        await(() -> !login.isLogin() || first.get() != null && second.get() != null);

        assertTrue(login.isLogin());
        assertEquals("13800000001", first.get());
        assertEquals("13800000001", second.get());
    }

    @Test
    public void revokedTokenLogsOutAndOpensTheLoginScreen() throws Exception {
        signIn("13800000001", "password01");
        // Closing the session, unlike expiring it, leaves nothing to refresh, so the call must end
        // in a logout.
        server.store.closeSession(login.getAccessToken());

        AtomicReference<String> ticket = ssoTicket();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(login.isLogin());
        assertEquals(app.getString(LoginResourceIds.common_err_tokenExpired), latestToast());
        // After the forced logout neither callback fires, so the holder stays null.
        assertNull(ticket.get());
    }
}
