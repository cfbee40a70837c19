/*
 * Lists the player engines and numbers them for statistics.
 */
package com.uc.media.interfaces;

/**
 * The players a video can play in.
 */
public enum PlayerType {
    UNKNOWN, SYSTEM, SYSTEM_UC, SYSTEM_MULTI_THREAD, APOLLO, VITAMIO;

    /** The number statistics record for a player type; -1 for none. */
    public static int toInteger(PlayerType type) {
        // The ordinal is the number, so SYSTEM is 1 and VITAMIO is 5, and reordering the constants
        // changes the recorded values.
        return type == null ? -1 : type.ordinal();
    }
}
