/*
 * Demo screen that inflates a layout holding two SimpleDraweeWrapperView image views and points
 * each at a fixed remote image URI. Loading and caching are left to the view's inherited image
 * pipeline.
 */
package com.alibaba.aliwork.imgcache;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.obravex.resource.view.IdResources;
import com.alibaba.obravex.resource.view.LayoutResources;
import com.pnf.dex2jar0;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_main2);

        // The casts assume these ids refer to SimpleDraweeWrapperView instances in the layout; any
        // other view type throws ClassCastException.
        SimpleDraweeWrapperView icon1 = (SimpleDraweeWrapperView) findViewById(IdResources.icon1);
        icon1.setImageURI(Uri.parse("http://pic.nipic.com/2007-11-09/2007119122519868_2.jpg"));

        SimpleDraweeWrapperView icon2 = (SimpleDraweeWrapperView) findViewById(IdResources.icon2);
        icon2.setImageURI(Uri.parse("http://img.zcool.cn/community/03361a9554c7aa700000158fcf38e83.jpg"));
    }
}
