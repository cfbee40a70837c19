/*
 * Screen that shows the app's version name, adds an environment label in the daily or pre-release
 * environment, and wires the title bar's back actions to AboutApkBackListener.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.alwork.bundle.userconfig.IdResources;
import com.alibaba.alwork.bundle.userconfig.LayoutResources;
import com.alibaba.alwork.bundle.userconfig.ResourceIds;
import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.config.AliworkConfig;
import com.pnf.dex2jar0;

public class AboutApkActivity extends BaseActivity {

    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_about_apk);
        versionText = (TextView) findViewById(IdResources.text_verison);
        String versionName = AliworkConfig.getInstance().versionName;
        // The label follows two newlines; for example, version 2.1 in the daily environment shows
        // "2.1", a blank line, then "日常(dev)", while production shows the version alone.
        StringBuilder sb = new StringBuilder().append(versionName);
        // Daily is checked first, so if both checks were true only the daily label would appear.
        if (AppContextHolder.isDailyEnv()) {
            sb.append(String.format("\n\n日常(%s)", "dev"));
        } else if (AppContextHolder.isPreEnv()) {
            sb.append(String.format("\n\n预发(%s)", "pre"));
        }
        versionText.setText(sb.toString());
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(IdResources.titlebar);
        titleBar.setTitle(getString(ResourceIds.about_apk));
        titleBar.setOnActionListener(new AboutApkBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
