package com.alibaba.aliwork.h5container.plugin;

import java.util.ArrayList;

final class AppConfigPlugin$3 extends ArrayList<String> {
    AppConfigPlugin$3() {
        add("addEventCal");
        add("removeEventCal");
        add("vibrate");
        add("watchShake");
        add("isInstalledApp");
        add("setClipboard");
        add("getClipboard");
        add("setSharedData");
        add("getSharedData");
        add("removeSharedData");
        add("setSessionData");
        add("getSessionData");
        add("exitSession");
        add("popWindow");
        add("closeWebview");
        add("popTo");
        add("pushWindow");
        add("getNetworkType");
        add("sendSMS");
        add("checkJSAPI");
        add("showAlert");
        add("toast");
        add("actionSheet");
        add("rsa");
        add("confirm");
        add("startPackage");
        add("setTitle");
        add("readTitle");
        add("showTitlebar");
        add("hideTitlebar");
        add("showFavorites");
        add("hideFavorites");
        add("showReportBtn");
        add("hideReportBtn");
        add("showBackButton");
        add("hideBackButton");
        add("prefetchLocation");
        add("showToolbar");
        add("setToolbarMenu");
        add("hideToolbar");
        add("showLoading");
        add("hideLoading");
        add("showProgressBar");
        add("pullRefresh");
        add("canPullDown");
        add("showDomain");
        add("datePicker");
        add("titleClick");
        add("subtitleClick");
        add("optionMenu");
        add("showTips");
        add("clearAllCookies");
        add("getMtopToken");
        add("stopIndoorLocation");
        add("getLocation");
        add("startIndoorLocation");
        add("showTitleLoading");
        add("hideTitleLoading");
        add("setShareChannels");
        add("setRightMenu");
    }
}
