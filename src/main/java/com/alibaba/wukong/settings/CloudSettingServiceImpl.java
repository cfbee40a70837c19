/*
 * Serves cloud settings to callers through callbacks. Reads run on the WKManager executor and
 * answer from the local CloudSettingPref store. Writes send an RPC carrying a model built by
 * createModel, and on success they merge the returned setting into CloudSettingPref and may record
 * its version. The public methods check their arguments first and report "101002"/"PARAMETER_ERR"
 * without starting any task. Modules whose names start with wk_ are reachable only through
 * getWKSetting and updateWKSetting, which map a setting type to a fixed module and key, while
 * listener calls are passed on to CloudSettingEventPoster.
 */
package com.alibaba.wukong.settings;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.base.ThreadTask;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;

import java.util.List;

public class CloudSettingServiceImpl implements CloudSettingService {

    static final String CLOUD_MODULE_LOCALE = "wk_locale";
    private static final String CLOUD_KEY_LOCALE = "lang";

    private static final String CLOUD_MODULE_XPN = "wk_xpn";
    private static final String CLOUD_KEY_XPN = "switch";

    /**
     * Holder idiom: the JVM creates sInstance once, when this class is first initialised, which
     * happens on the first getInstance call, so no explicit locking is needed.
     */
    static class InstanceHandler {
        public static CloudSettingServiceImpl sInstance = new CloudSettingServiceImpl();

        private InstanceHandler() {
        }
    }

    public static CloudSettingServiceImpl getInstance() {
        return InstanceHandler.sInstance;
    }

    @Override
    public void addCloudSettingListener(CloudSettingListener listener) {
        CloudSettingEventPoster.getInstance().registerListener(listener);
    }

    @Override
    public void removeCloudSettingListener(CloudSettingListener listener) {
        CloudSettingEventPoster.getInstance().unregisterListener(listener);
    }

    @Override
    public void getString(final String moduleName,
                          final String key,
                          Callback<String> callback) {

        // TextUtils.isEmpty treats null and "" alike, so either one fails the check.
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(key)) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
        } else {
            getSetting(moduleName, key, callback);
        }
    }

    @Override
    public void getSettings(final String[] moduleNameArray,
                            final String[] keyArray,
                            Callback<List<CloudSetting>> callback) {

        // Modules and keys are paired by index, so moduleNameArray[i] goes with keyArray[i]. Two
        // empty arrays pass this check and are handed to querySettings as they are.
        if (moduleNameArray == null
                || keyArray == null
                || moduleNameArray.length != keyArray.length) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
        } else {
            new ThreadTask<Void, List<CloudSetting>>(callback, false, WKManager.getExecutor()) {
                @Override
                public void onExecuteRpc(Void input, Callback<List<CloudSetting>> rpcCallback) {
                    // The lookup is purely local and makes no network call, even though it runs
                    // inside a ThreadTask.
                    rpcCallback.onSuccess(
                            CloudSettingPref.getInstance().querySettings(moduleNameArray, keyArray));
                }
            }.start();
        }
    }

    @Override
    public void updateString(final String moduleName,
                             final String key,
                             final String value,
                             final CloudSetting.EffectScopeType effectScope,
                             Callback<CloudSetting> callback) {

        // The prefix check ignores case, so "WK_Locale" is rejected as well. The value must be
        // non-empty, so an empty string can't be stored through this method.
        if (TextUtils.isEmpty(moduleName)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)
                || effectScope == null
                || moduleName.toLowerCase().startsWith("wk_")) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
        } else {
            updateSetting(moduleName, key, value, effectScope, callback);
        }
    }

    @Override
    public void getWKSetting(final WKSettingType st, Callback<String> callback) {
        // The type is not null-checked, and switching on a null enum throws NullPointerException
        // before any case is tried.
        switch (st) {
            case LOCALE:
                getSetting(CLOUD_MODULE_LOCALE, CLOUD_KEY_LOCALE, callback);
                break;
            case XPN:
                getSetting(CLOUD_MODULE_XPN, CLOUD_KEY_XPN, callback);
                break;
            default:
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
                break;
        }
    }

    @Override
    public void updateWKSetting(final WKSettingType st,
                                final String value,
                                Callback<Void> callback) {

        // Unlike updateString, the LOCALE value is not checked for emptiness here.
        switch (st) {
            case LOCALE:
                updateSetting(CLOUD_MODULE_LOCALE,
                        CLOUD_KEY_LOCALE,
                        value,
                        CloudSetting.EffectScopeType.SERVER,
                        wrapCallback(callback));
                break;
            case XPN:
                updateSetting(CLOUD_MODULE_XPN,
                        CLOUD_KEY_XPN,
                        "0".equals(value) ? "0" : "1",
                        CloudSetting.EffectScopeType.ALL,
                        wrapCallback(callback));
                break;
            default:
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
                break;
        }
    }

    private void getSetting(final String moduleName,
                            final String key,
                            Callback<String> callback) {

        new ThreadTask<Void, String>(callback, false, WKManager.getExecutor()) {
            @Override
            public void onExecuteRpc(Void input, Callback<String> rpcCallback) {
                // A setting that isn't stored still counts as success and delivers a null value,
                // not an exception.
                CloudSetting cs = CloudSettingPref.getInstance().queryCloudSetting(moduleName, key);
                if (cs != null) {
                    rpcCallback.onSuccess(cs.getValue());
                } else {
                    rpcCallback.onSuccess(null);
                }
            }
        }.start();
    }

    private void updateSetting(final String moduleName,
                               final String key,
                               final String value,
                               final CloudSetting.EffectScopeType effectScope,
                               Callback<CloudSetting> callback) {

        new ThreadTask<Void, CloudSettingImpl>(callback, true, WKManager.getExecutor()) {
            @Override
            public void onExecuteRpc(Void input, Callback<CloudSettingImpl> rpcCallback) {
                // The RPC's result flows to onAfterRpc before the caller's callback sees it.
                CloudSettingRpc.getInstance().updateCloudSetting(createModel(moduleName, key, value, effectScope), rpcCallback);
            }

            @Override
            public RPCResult onAfterRpc(RPCResult rpcResult) {
                // Only a successful RPC with a non-null result is merged. The version is updated
                // only when merge returns true. The result is returned unchanged, so the caller
                // still receives the server's setting.
                if (rpcResult.mIsSuccess && rpcResult.mRpcResult != null) {
                    // merge cloudSetting
                    if (CloudSettingPref.getInstance().merge((CloudSettingImpl) rpcResult.mRpcResult)) {
                        CloudSettingPref.getInstance().updateVersion(((CloudSettingImpl) rpcResult.mRpcResult).mVersion);
                    }
                }
                return rpcResult;
            }
        }.start();
    }

    final CloudSettingModel createModel(final String moduleName,
                                        final String key,
                                        final String value,
                                        final CloudSetting.EffectScopeType effectScope) {

        CloudSettingModel model = null;
        // The domain and open id come from the latest auth info. When there is none, the method
        // returns null and no model is built.
        final AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();

        if (authInfo != null) {
            model = new CloudSettingModel();
            model.domainId = authInfo.getDomain();
            model.openId = authInfo.getOpenId();
            model.moduleName = moduleName;
            model.key = key;
            model.settingValue = value;
            // A null scope is sent as UNKNOWN's value.
            model.effectScope =
                    (effectScope == null) ? CloudSetting.EffectScopeType.UNKNOWN.toValue() : effectScope.toValue();
        }
        return model;
    }

    /**
     * Adapts a Callback<Void> to the Callback<CloudSetting> that updateSetting expects. A null
     * callback yields a null wrapper, and success drops the setting and reports null.
     */
    private Callback<CloudSetting> wrapCallback(final Callback<Void> callback) {

        if (null == callback)
            return null;

        return new Callback<CloudSetting>() {
            @Override
            public void onSuccess(CloudSetting cloudSetting) {
                callback.onSuccess(null);
            }

            @Override
            public void onProgress(CloudSetting cloudSetting, int i) {
            }

            @Override
            public void onException(String code, String reason) {
                // Error codes and reasons pass through unchanged.
                callback.onException(code, reason);
            }
        };
    }
}
