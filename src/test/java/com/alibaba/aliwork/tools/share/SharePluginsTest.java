package com.alibaba.aliwork.tools.share;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.security.SecurityComponents;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataEncryptor;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.dingtalk.DingtalkSharePlugin;
import com.alibaba.aliwork.tools.weixin.WeixinSharePlugin;
import com.alibaba.android.shareframework.data.ShareContent;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** WeChat and DingTalk share plugins, as the share framework calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePluginsTest {

    private Application app;
    private String error;
    private final IShareCallback callback = new IShareCallback() {
        @Override
        public void onSharePrepare() {
        }

        @Override
        public void onShareFinish() {
        }

        @Override
        public void onError(String errorInfo) {
            error = errorInfo;
        }
    };

    @Before
    public void secureStore() {
        app = RuntimeEnvironment.getApplication();
        SecurityGuardManager.getInitializer().initialize(app);
        SecurityComponents security = SecurityComponentsHolder.getInstance();
        security.staticEncryptor = new StaticDataEncryptor(app);
        security.staticStore = new StaticDataStore(app);
        AppContextHolder.setEnv(app, AppContextHolder.ENV_TEST);
        AppContextHolder.init(app, security.staticStore.getAppKey(1), true);
    }

    private static ShareContent page(String platform) {
        ShareContent content = new ShareContent();
        content.platform = platform;
        content.title = "Notice";
        content.text = "Read this";
        content.url = "http://127.0.0.1/notice";
        return content;
    }

    @Test
    public void weixinTimelineNeedsAWeixinThatSupportsIt() {
        assertFalse(new WeixinSharePlugin().share(page(ShareContent.TIMELINE_TYPE), app, callback));
        assertEquals("share type unsupport!", error);
    }

    @Test
    public void dingtalkSharesThePageWhenInstalledAndSaysSoWhenNot() throws Exception {
        new DingtalkSharePlugin().share(page(ShareContent.SESSION_TYPE), app, callback);
        assertEquals(app.getString(ResourceIds.dingtalk_uninstall_or_notsupport), error);

        PackageInfo dingtalk = new PackageInfo();
        dingtalk.packageName = "com.alibaba.android.rimet";
        shadowOf(app.getPackageManager()).installPackage(dingtalk);
        error = null;
        new DingtalkSharePlugin().share(page(ShareContent.SESSION_TYPE), app, callback);
        Intent sent = null;
        for (int i = 0; i < 200 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            sent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("com.alibaba.android.rimet", sent.getPackage());
        assertEquals("http://127.0.0.1/notice", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(null, error);
    }
}
