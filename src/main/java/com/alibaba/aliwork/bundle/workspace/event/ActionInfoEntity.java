package com.alibaba.aliwork.bundle.workspace.event;

/**
 * One tile of the main page's action grid: an image URL, a name and a short description.
 */
public class ActionInfoEntity {
    public final String url;
    public final String actionName;
    public final String actionDes;

    public ActionInfoEntity(String url, String actionName, String actionDes) {
        this.url = url;
        this.actionName = actionName;
        this.actionDes = actionDes;
    }
}
