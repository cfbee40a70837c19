/*
 * Plain serializable data holder for one message box as parsed from the server content.
 * MessageBoxPresenter sums its unread counts to set the shared unread flag.
 * MessageBoxInteractor.markMsgRead finds a box by its type and zeroes that box's count.
 */
package com.alibaba.aliwork.bundle.message.entities;

import java.io.Serializable;

/**
 * One message box (one message type) with its latest message and unread count, as the server
 * sends it.
 */
public class MessageBoxItem implements Serializable {

    /**
     * Compared with equals in markMsgRead, and a null type never matches there.
     */
    private String type;
    private String typeName;
    private String iconUrl;
    private String lastMsgTitle;
    private long lastMsgDate;
    /**
     * Summed over all boxes after each load; any positive total sets UnreadState.hasUnread.
     */
    private int unreadCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLastMsgTitle() {
        return lastMsgTitle;
    }

    public void setLastMsgTitle(String lastMsgTitle) {
        this.lastMsgTitle = lastMsgTitle;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public void setLastMsgDate(long lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
