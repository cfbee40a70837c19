/*
 * Every sign-in path goes through signIn, which stores the result, resets sync and cloud settings
 * and subscribes the link with the new token before the caller's callback runs. authInfo is the
 * one shared state: it is volatile, readers copy it to a local before use, and sign-in, refresh
 * and logout replace it. Results reach callers on the main thread through CallbackUtils.
 */
package com.alibaba.wukong.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.RegisterModel;
import com.alibaba.wukong.rpc.RequestCallback;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingImpl;
import com.alibaba.wukong.settings.CloudSettingPref;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.utils.PrefsTools;
import com.selrovel.idl.client.RequestHandler;
import com.selrovel.idl.client.ServiceFactory;
import com.selrovel.pack.common.a;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.core.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Signs the user in and out over the link and keeps the signed-in user (with its tokens) in the
 * preferences. After a sign-in the link is registered with the token, and sync starts.
 */
final class AuthProvider {
    private static final String TAG = "AuthProvider";
    /**
     * Preference key for the saved user; an empty string stored here means nobody is signed in.
     */
    private static final String PREF_AUTH = "wk_auth_info";
    /**
     * Preference key for the device id, which is made once and kept across sign-outs.
     */
    private static final String PREF_DEVICE = "wk_device_id";

    /** The sign-in service on the link, at /r/OAuthI/... */
    interface OAuthIService {
        void login(LoginParam param, RequestHandler<AuthInfoImpl> handler);

        void login(SmsParam param, RequestHandler<AuthInfoImpl> handler);

        void sendLoginSms(SmsParam param, RequestHandler<Void> handler);

        void alogin(ALoginParam param, RequestHandler<AuthInfoImpl> handler);

        void loginByToken(TokenParam param, RequestHandler<AuthInfoImpl> handler);

        void authenticate(AuthParam param, Boolean register, RequestHandler<AuthInfoImpl> handler);

        void refreshToken(String refreshToken, RequestHandler<AuthInfoImpl> handler);

        void kickout(Integer deviceType, String reason, RequestHandler<Void> handler);
    }

    private final Context context;
    /**
     * Volatile so a write on one thread is seen by reads on others; null while signed out.
     */
    private volatile AuthInfoImpl authInfo;

    AuthProvider(Context context) {
        this.context = context;
        String saved = PrefsTools.getInstance().getString(PREF_AUTH, null);
        // logout stores an empty string, so isEmpty treats it as no saved user and authInfo stays
        // null.
        if (!TextUtils.isEmpty(saved)) {
            authInfo = (AuthInfoImpl) a.a("").cast(saved.getBytes(StandardCharsets.UTF_8), AuthInfoImpl.class);
        }
    }

    private OAuthIService service() {
        return ServiceFactory.get(OAuthIService.class);
    }

    boolean isLogin() {
        // Read once into a local, so the null check and the token read see the same object even if
        // another thread signs out between them.
        AuthInfoImpl info = authInfo;
        return info != null && info.accessToken != null;
    }

    AuthInfo getLatestAuthInfo() {
        return authInfo;
    }

    String getAccessToken() {
        AuthInfoImpl info = authInfo;
        return info == null ? null : info.accessToken;
    }

    /**
     * Synchronized so two first calls cannot each make and save a different UUID; later calls
     * return the saved one.
     */
    synchronized String getDeviceId() {
        String id = PrefsTools.getInstance().getString(PREF_DEVICE, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefsTools.getInstance().setString(PREF_DEVICE, id);
        }
        return id;
    }

    void setNickname(String name) {
        AuthInfoImpl info = authInfo;
        if (info != null) {
            // The shared object is changed in place and then saved, so readers see the new name at
            // once.
            info.nickname = name;
            save(info);
        }
    }

    void login(LoginParam param, Callback<AuthInfo> callback) {
        service().login(param, signIn(callback));
    }

    void loginBySms(SmsParam param, Callback<AuthInfo> callback) {
        service().login(param, signIn(callback));
    }

    void sendLoginSms(SmsParam param, Callback<Void> callback) {
        // The empty braces make an anonymous subclass, whose generic superclass records Void at
        // run time.
        service().sendLoginSms(param, new RequestCallback<Void>(callback, true) {
        });
    }

    void aLogin(ALoginParam param, Callback<AuthInfo> callback) {
        service().alogin(param, signIn(callback));
    }

    void loginByToken(TokenParam param, Callback<AuthInfo> callback) {
        service().loginByToken(param, signIn(callback));
    }

    void authenticate(AuthParam param, boolean register, Callback<AuthInfo> callback) {
        service().authenticate(param, register, signIn(callback));
    }

    /** Restores the saved user of this open id and registers the link with its token. */
    void autoLogin(long openId) {
        AuthInfoImpl info = authInfo;
        // Only a saved user with this same open id and a token is used; otherwise nothing happens
        // and nothing is reported.
        if (info != null && info.getOpenId() == openId && info.accessToken != null) {
            subscribe(info.accessToken);
        }
    }

    /** Trades the refresh token for new tokens; a refused refresh signs the user out. */
    void refreshToken(final Callback<AuthInfo> callback) {
        AuthInfoImpl info = authInfo;
        // Without a saved refresh token no call is made, and the callback gets code 101003 with
        // NOT_LOGIN.
        if (info == null || info.refreshToken == null) {
            CallbackUtils.onException(callback, "101003", "NOT_LOGIN");
            return;
        }
        service().refreshToken(info.refreshToken, new RequestCallback<AuthInfoImpl>(new Callback<AuthInfoImpl>() {
            @Override
            public void onSuccess(AuthInfoImpl result) {
                // The refreshed tokens replace the old user through the same path as a sign-in,
                // which also resets sync and registers the link again.
                signedIn(result);
                CallbackUtils.onSuccess(callback, (AuthInfo) result);
            }

            @Override
            public void onException(String code, String reason) {
                Log.w(TAG, "refresh token failed " + code + " " + reason);
                // Only a 401 signs the user out; any other failure keeps the saved tokens, so a
                // later refresh can try again.
                if ("401".equals(code)) {
                    logout();
                }
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(AuthInfoImpl data, int progress) {
            }
        }) {
        });
    }

    void kickout(int deviceType, String reason, Callback<Void> callback) {
        // Same anonymous-subclass pattern as sendLoginSms, recording Void as the result type.
        service().kickout(deviceType, reason, new RequestCallback<Void>(callback, true) {
        });
    }

    /** Registers the link with the token; the answer carries the user's cloud settings. */
    void subscribe(String accessToken) {
        // Without a token there is nothing to register with, so nothing is sent.
        if (accessToken == null) {
            return;
        }
        LWP.register(new Reply<Response>() {
            @Override
            public void on(Response response) {
                // A refused register is only logged; sync is not started and no caller hears of
                // it.
                if (!response.isOk()) {
                    Log.w(TAG, "register failed " + response.getStatus());
                    return;
                }
                RegisterModel model = (RegisterModel) a.a("").cast(response.getBody(), RegisterModel.class);
                if (model != null && model.cloudSettingBytes != null) {
                    // Describes List<CloudSettingModel> at run time, since a class literal cannot
                    // carry a type argument.
                    Type type = new ParameterizedType() {
                        public Type[] getActualTypeArguments() {
                            return new Type[]{CloudSettingModel.class};
                        }

                        public Type getRawType() {
                            return List.class;
                        }

                        public Type getOwnerType() {
                            return null;
                        }
                    };
                    ArrayList<CloudSetting> settings = new ArrayList<>();
                    for (Object item : (List<?>) a.a("").cast(model.cloudSettingBytes, type)) {
                        settings.add(CloudSettingImpl.fromModel((CloudSettingModel) item));
                    }
                    // The server's settings are merged into the stored ones in a single batch.
                    CloudSettingPref.getInstance().bulkMerge(settings);
                }
                // Sync starts after any settings are merged, and also when the answer has none.
                SyncService.getInstance().getStateAndDiff();
            }
        });
    }

    void logout() {
        // Memory is cleared first, so isLogin is already false while the saved copy, sync and
        // settings are reset; the device id is kept.
        authInfo = null;
        PrefsTools.getInstance().setString(PREF_AUTH, "");
        SyncService.getInstance().reset();
        CloudSettingPref.getInstance().resetPreferences();
    }

    /** The server signed this device out. */
    void kickedOut(String reason) {
        Log.w(TAG, "kicked out: " + reason);
        // Local state is cleared before the link is dropped.
        logout();
        LWP.disconnect();
    }

    /**
     * Shared by every sign-in call, so all of them store and subscribe the same way; progress
     * events are ignored.
     */
    private RequestCallback<AuthInfoImpl> signIn(final Callback<AuthInfo> callback) {
        return new RequestCallback<AuthInfoImpl>(new Callback<AuthInfoImpl>() {
            @Override
            public void onSuccess(AuthInfoImpl result) {
                signedIn(result);
                CallbackUtils.onSuccess(callback, (AuthInfo) result);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(AuthInfoImpl data, int progress) {
            }
        }) {
        };
    }

    private void signedIn(AuthInfoImpl info) {
        // The order matters: the new user is set and saved before sync and settings are reset, and
        // subscribe runs last, so the register answer merges into settings that are already reset
        // and the sync it starts belongs to the new user.
        authInfo = info;
        save(info);
        SyncService.getInstance().reset();
        CloudSettingPref.getInstance().resetPreferences();
        subscribe(info.accessToken);
    }

    private void save(AuthInfoImpl info) {
        // The string saved here is what the constructor reads back on the next start.
        PrefsTools.getInstance().setString(PREF_AUTH, new String(a.a("").pack(info), StandardCharsets.UTF_8));
    }
}
