/*
 * Gives image cache keys that keep only fileIds and zoom for one image host suffix, so URIs
 * differing only in other parameters share a cache entry; all other URIs use the default key.
 */
package com.alibaba.smartoa;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.pnf.dex2jar0;

final class ImageUriCacheKeyFactory extends DefaultCacheKeyFactory {
    final MyApplication application;

    ImageUriCacheKeyFactory(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final Uri getCacheKeySourceUri(Uri sourceUri) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sourceUri.getHost().endsWith("django.t.taobao.com")) {
            String fileIds = sourceUri.getQueryParameter("fileIds");
            String zoom = sourceUri.getQueryParameter("zoom");
            // Both parameters must be non-empty; e.g. fileIds=a1 and zoom=200 map to a key whose
            // path is /a1/200, otherwise the default key is used.
            if (!(TextUtils.isEmpty(fileIds) || TextUtils.isEmpty(zoom))) {
                return Uri.parse("http://django/" + fileIds + "/" + zoom);
            }
        }
        return super.getCacheKeySourceUri(sourceUri);
    }
}
