/*
 * Calls the WeChat and DingTalk share plugins directly, with a link-style ShareContent and the
 * test application as context. Only onError is recorded. The error field is reset between steps,
 * so each assertion sees only the latest call. Whether DingTalk is present is controlled through
 * Robolectric's package manager.
 */
package com.alibaba.aliwork.tools.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.dingtalk.DingtalkSharePlugin;
import com.alibaba.aliwork.tools.weixin.WeixinSharePlugin;
import com.alibaba.android.shareframework.data.ShareContent;
import com.alibaba.android.shareframework.plugin.IShareCallback;

import org.junit.Test;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** WeChat and DingTalk share plugins, as the share framework calls them. */
public class SharePluginsTest extends BackendTestBase {

    private String error;
    /**
     * Prepare and finish callbacks are ignored; only the error text is kept.
     */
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

    /**
     * Builds a link share with a title, text and url. platform picks the session or timeline
     * target.
     */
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
        // No WeChat that supports timeline sharing is available here, so share returns false and
        // reports the unsupported-type text.
        assertFalse(new WeixinSharePlugin().share(page(ShareContent.TIMELINE_TYPE), app, callback));
        assertEquals("share type unsupport!", error);
    }

    @Test
    public void dingtalkSharesThePageWhenInstalledAndSaysSoWhenNot() throws Exception {
        new DingtalkSharePlugin().share(page(ShareContent.SESSION_TYPE), app, callback);
        assertEquals(app.getString(ResourceIds.dingtalk_uninstall_or_notsupport), error);

        PackageInfo dingtalk = new PackageInfo();
        dingtalk.packageName = "com.alibaba.android.rimet";
        // Registering a package under DingTalk's package name is all the plugin needs to treat it
        // as installed.
        shadowOf(app.getPackageManager()).installPackage(dingtalk);
        error = null;
        new DingtalkSharePlugin().share(page(ShareContent.SESSION_TYPE), app, callback);
        Intent sent = null;
        // The share intent is started asynchronously, so the loop drains the main looper up to 200
        // times, 10 ms apart, until an activity start is recorded. If none arrives, sent stays
        // null and the next line throws.
        for (int i = 0; i < 200 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            sent = shadowOf(app).getNextStartedActivity();
        }
        // The intent targets the DingTalk package and carries the page url as EXTRA_TEXT, and no
        // error is reported.
        assertEquals("com.alibaba.android.rimet", sent.getPackage());
        assertEquals("http://127.0.0.1/notice", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(null, error);
    }
}
