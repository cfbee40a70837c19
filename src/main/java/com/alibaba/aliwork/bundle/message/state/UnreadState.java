package com.alibaba.aliwork.bundle.message.state;

/**
 * Unread state of the message centre, shared by the push receiver, the login receiver and the
 * message box tab.
 */
public final class UnreadState {
    /**
     * A push arrived, or a loaded box still holds unread messages.
     */
    public volatile boolean hasUnread;
    /**
     * The unread total changed with the last load.
     */
    public volatile boolean unreadChanged;
    /**
     * The boxes were loaded once from the server in this process.
     */
    public volatile boolean loaded;
}
