/*
 * Decides what happens to network tasks that need a login session, and to the login errors the
 * server sends back: it runs the task, refreshes the token and retries it, or logs the user out
 * and starts login again. Two shared fields connect the methods: the `refreshing` flag and the
 * `pendingTask` queue. `refreshTokenAndRetry` sets the flag and passes this object to
 * `loginService.refreshLoginToken`. Exactly one of `onRefreshSuccess`, `onRefreshFailed` or
 * `onNetworkError` is then expected to clear the flag and either run, drop or fail the queued
 * tasks. `handleErrorResponse` is separate: it turns a failed response into a `task.onFailed` code
 * and message.
 */
package com.alibaba.aliwork.bundle.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.network.RequestExecutor.Task;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.network.NetworkResponse;
import com.alibaba.aliwork.network.buc.BucResponse;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginErrorHandler implements LoginService.IRefreshTokenListener, RequestHandler {
    private static final String             logTag           = Logger.getTag(LoginErrorHandler.class);

    /**
     * True from the moment one caller wins the compare-and-set in `refreshTokenAndRetry` until a
     * refresh callback resets it. While it is true, new session tasks are queued instead of run.
     */
    private final AtomicBoolean             refreshing       = new AtomicBoolean(false);
    /**
     * Holds tasks waiting on the running refresh. Each task here has had `needRetry` set to false,
     * so a second 1207 error on its retry leads to relogin rather than another refresh.
     */
    private final ConcurrentLinkedQueue<Task> pendingTask      = new ConcurrentLinkedQueue<Task>();
    private final LoginService loginService;

    LoginErrorHandler(LoginService loginService) {
        this.loginService = loginService;
    }

    /**
     * Reads the token-expired text from the app context and sends it through the same
     * logout-and-login path as the other forced relogins.
     */
    private void handleTokenExpired() {
        Context context = AppContextHolder.getContext();
        logoutAndRelogin(context, context.getString(LoginResourceIds.common_err_tokenExpired));
    }

    /**
     * Order matters: the session is cleared first, then any message is shown, then login starts.
     */
    private void logoutAndRelogin(Context context, String message) {
        loginService.logout();
        // Code 1211 passes null, so it relogs without a dialog.
        if (!TextUtils.isEmpty(message)) {
            LoadingDialog.show(context, -1, message, false);
        }
        loginService.login(context);
    }

    private void refreshTokenAndRetry(Task task) {
        // Cleared before the task is queued, so each task triggers at most one refresh-and-retry
        // cycle through the 1207 branch of `handleErrorCode`.
        task.setNeedRetry(false);

        // Only the caller that flips the flag from false to true starts a refresh. Concurrent
        // callers fall to the else branch and just wait in the queue.
        if (refreshing.compareAndSet(false, true)) {
            // The task is queued before the refresh starts, so a callback that fires at once still
            // finds it in the queue.
            pendingTask.offer(task);

            // ut
            UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("to_refresh_token");
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());

            loginService.refreshLoginToken(LoginErrorHandler.this);
        } else {
            pendingTask.offer(task);
        }
    }

    @Override
    public boolean handleErrorCode(Task task, String errorCode) {
        boolean handled = true;
        // Returns true for every code listed here and false for any other code, which is left to
        // other handlers. Codes 1206, 1208 and 1221 all count as an invalid token and go straight
        // to relogin.
        if (("1206".equals(errorCode)) || ("1208".equals(errorCode)) || ("1221".equals(errorCode))) {
            UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("token_is_invalid");
            // errCode is 1206, 1208 or 1221
            hitBuilder.setProperty("errCode", errorCode);
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            handleTokenExpired();
        } else if (("1209".equals(errorCode))) {
            // account may be kickout
            UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("kick_out");
            // `String.valueOf` turns a null account into the text "null" rather than throwing.
            hitBuilder.setProperty("account", String.valueOf(loginService.getAccount()));
            hitBuilder.setProperty("type", "buc");

            Context context = AppContextHolder.getContext();
            logoutAndRelogin(context, context.getString(LoginResourceIds.err_kickout));

            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        } else if ("1207".equals(errorCode)) {
            // The first 1207 on a task refreshes the token and retries it. A 1207 on a task whose
            // `needRetry` is already false, such as a retried one, relogs instead.
            if (task.needRetry()) {
                refreshTokenAndRetry(task);
            } else {
                handleTokenExpired();
            }
        } else if (("1211".equals(errorCode))) {
            // Code 1211 logs out and back in with no message shown.
            Context context = AppContextHolder.getContext();
            logoutAndRelogin(context, null);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void handleErrorResponse(NetworkResponse response, Task task) {
        // A body that parses as a `BucResponse` means the server answered in its own protocol, so
        // its error code and message are passed on unchanged.
        BucResponse result = response.parseBody(BucResponse.class);
        if (result != null) {
            //error in buc protocol
            Logger.debug(logTag, response.message);
            task.onFailed(result.getErrCode(), result.getErrMsg());
        } else {
            // With no usable body, the failure is classified first by exception type and then by
            // the response code string.
            Throwable throwable = response.cause;
            if (throwable instanceof UnknownHostException) {
                task.onFailed("UnknownHostError", ErrorMessages.getNoNetworkMessage());
            } else if (throwable instanceof SocketTimeoutException) {
                task.onFailed("RequestTimeoutError", ErrorMessages.getTimeoutMessage());
            } else {
                if (throwable != null) {
                    Logger.errorWithThrowable(logTag, "unhandle exception", throwable);
                }

                String code = response.code;
                if ("RequestCanceled".equals(code)) {
                    // For example, a response code of "RequestCanceled" reaches the task as
                    // "RequestCancel" with the localized cancel text.
                    task.onFailed("RequestCancel", ErrorMessages.appContext.getString(LoginResourceIds.common_err_cancel));
                } else if ("NetworkError".equals(code) || "ConnectionError".equals(code)) {
                    task.onFailed("NetworkError", ErrorMessages.getNoNetworkMessage());
                } else {
                    // Any other code or exception ends here with the server-error message.
                    task.onFailed("UnknownHostError", ErrorMessages.getServerErrorMessage());
                }
            }
        }
    }

    @Override
    public boolean handleRequest(Task task) {
        boolean handled = false;

        // Tasks that need no session are not touched, and the method returns false for them.
        if (task.getRequest().needSession) {
            handled = true;

            // While a refresh is running the task is queued, not run, and replayed or failed by
            // whichever callback ends the refresh.
            if (refreshing.get()) {
                // a token refresh is running: queue the task until it finishes
                task.setNeedRetry(false);
                pendingTask.offer(task);
            } else {
                if (!loginService.isLogin()) {
                    // When not logged in, the task is neither run nor queued; only relogin starts.
                    handleTokenExpired();
                } else {
                    // An expired token is refreshed before the task runs, so the request is never
                    // sent with a token already known to be stale.
                    if (loginService.isTokenExpired()) {
                        refreshTokenAndRetry(task);
                    } else {
                        task.run();
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public void onNetworkError() {
        // Only acts if a refresh was in progress. It resets the flag, then fails every queued task
        // with the no-network message.
        if (refreshing.compareAndSet(true, false)) {
            while (!pendingTask.isEmpty()) {
                Task task = pendingTask.poll();
                task.onFailed("NetworkError", ErrorMessages.getNoNetworkMessage());
            }
        }
    }

    @Override
    public void onRefreshFailed() {
        if (refreshing.compareAndSet(true, false)) {
            // Queued tasks are discarded without an `onFailed` call. Relogin below happens whether
            // or not a refresh was marked as running.
            pendingTask.clear();
        }

        handleTokenExpired();
    }

    @Override
    public void onRefreshSuccess() {
        UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("success_refresh_token");
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        // The success event is tracked even if no refresh was marked as running, but queued tasks
        // are replayed only when the flag was actually set.
        if (refreshing.compareAndSet(true, false)) {

            while (!pendingTask.isEmpty()) {
                // Tasks run on the thread that delivers this callback, one after another, until
                // the queue is empty.
                LoginErrorHandler.this.pendingTask.poll().run();
            }
        }
    }
}
