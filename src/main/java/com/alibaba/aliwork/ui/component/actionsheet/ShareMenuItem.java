package com.alibaba.aliwork.ui.component.actionsheet;

/**
 * One entry of the share menu: its icon url, its title and the action tag reported on a click.
 */
public final class ShareMenuItem {

    public final String iconUrl;
    public final String title;
    public final String action;
    public final String extra;

    public ShareMenuItem(String iconUrl, String title, String action, String extra) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.action = action;
        this.extra = extra;
    }
}
