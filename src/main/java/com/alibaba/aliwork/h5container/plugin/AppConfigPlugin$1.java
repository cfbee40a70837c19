package com.alibaba.aliwork.h5container.plugin;

import java.util.HashSet;

class AppConfigPlugin$1 extends HashSet<String> {
    final AppConfigPlugin outer;

    AppConfigPlugin$1(AppConfigPlugin plugin) {
        outer = plugin;
        add("openInBrowser");
        add("app.config");
    }
}
