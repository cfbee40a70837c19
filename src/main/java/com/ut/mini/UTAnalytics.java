/*
 * Eagerly built singleton holding the signed-in account, which its default tracker stamps onto
 * every hit.
 */
package com.ut.mini;

/**
 * UTAnalytics, the app's handle on user tracking; hits carry the signed-in account
 */
public final class UTAnalytics {
    private static final UTAnalytics instance = new UTAnalytics();

    /**
     * Volatile so trackers on any thread read the latest account; both start empty before any
     * login.
     */
    private volatile String userNick = "";
    private volatile String userId = "";

    private UTAnalytics() {
    }

    public static UTAnalytics getInstance() {
        return instance;
    }

    /** Called on login with the account and its id, on logout with "" twice. */
    public void updateUserAccount(String nick, String id) {
        userNick = nick;
        userId = id;
    }

    /**
     * Initialized after the account fields; the tracker keeps this object and reads the account at
     * each send.
     */
    private final UTTracker defaultTracker = new UTTracker(this);

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    String getUserNick() {
        return userNick;
    }

    String getUserId() {
        return userId;
    }
}
