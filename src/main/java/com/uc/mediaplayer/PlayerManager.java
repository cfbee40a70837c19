/*
 * Keeps a static registry of every VideoPlayer added and tracks which one is current. Making a
 * player current exits the previous one's full screen and disables every other registered player
 * that shares its view object; detachCurrent re-enables them and clears the current player. The
 * singleton also checks a rule string against the device brand, model or SDK level and stores the
 * boolean result in GlobalSettings under one of three keys. Only getInstance and applyDeviceRule
 * synchronize; the static player set and current player have no locking.
 */
package com.uc.mediaplayer;

import android.os.Build;
import android.view.View;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;

import java.util.HashSet;
import java.util.regex.Pattern;

public final class PlayerManager {
    private static final String SYSTEM_PLAYER_ANDROIDVERSION = "systemplayerandroidversion";
    private static final String SYSTEM_PLAYER_BRAND = "ucvideoview";
    private static final String SYSTEM_PLAYER_MODEL = "force_systemplayer";
    /**
     * Null when no player is current; set by setCurrentPlayer and cleared only by detachCurrent.
     */
    private static VideoPlayer currentPlayer;
    private static PlayerManager instance = null;
    /**
     * A HashSet, so adding the same player twice keeps one entry.
     */
    private static HashSet<VideoPlayer> players = new HashSet<>();

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    static void addPlayer(VideoPlayer player) {
        players.add(player);
    }

    static void removePlayer(VideoPlayer player) {
        players.remove(player);
    }

    public static int getPlayerCount() {
        return players.size();
    }

    /**
     * Peers are matched by reference equality of getView with the current player's view, undoing
     * the disabling done in setCurrentPlayer.
     */
    static void detachCurrent() {
        if (currentPlayer != null) {
            View currentVideoView = currentPlayer.getView();
            for (VideoPlayer player : players) {
                if (player != currentPlayer && player.getView() == currentVideoView) {
                    player.setEnabled(true);
                }
            }
            currentPlayer = null;
        }
    }

    /**
     * The player must be non-null because getView is called on it. Peers of the previous current
     * player stay disabled unless detachCurrent runs first.
     */
    static void setCurrentPlayer(VideoPlayer player) {
        if (currentPlayer != null) {
            currentPlayer.exitFullScreen();
        }
        currentPlayer = player;
        View videoView = player.getView();
        for (VideoPlayer p : players) {
            if (p != currentPlayer && p.getView() == videoView) {
                p.setEnabled(false);
            }
        }
    }

    /**
     * Returns whether a current player existed; currentPlayer itself is not cleared here.
     */
    public static boolean releaseCurrent() {
        if (currentPlayer == null) {
            return false;
        }
        currentPlayer.destroy();
        return true;
    }

    public static void setAllPaused(boolean paused) {
        for (VideoPlayer player : players) {
            player.setHidden(paused);
        }
    }

    /**
     * Type 0 checks the brand, 1 the model and 2 the SDK level; any other type writes nothing. A
     * false result is still stored, overwriting an earlier true.
     */
    public final void applyDeviceRule(String rule, int type) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        synchronized (this) {
            if (type == 0) {
                GlobalSettings.getInstance().setBoolValue(SYSTEM_PLAYER_BRAND, matchesDevice(rule, Build.BRAND));
            } else if (type == 1) {
                GlobalSettings.getInstance().setBoolValue(SYSTEM_PLAYER_MODEL, matchesDevice(rule, Build.MODEL));
            } else if (type == 2) {
                GlobalSettings.getInstance().setBoolValue(SYSTEM_PLAYER_ANDROIDVERSION, matchesAndroidVersion(rule));
            }
        }
    }

    private static boolean matchesDevice(String rule, String device) {
        if (rule == null || rule.length() <= 0) {
            return false;
        }
        String chs = "\\^\\^";
        // Entries are separated by a literal "^^".
        String[] rules = rule.split(chs);
        int i = 0;
        while (i < rules.length) {
            new StringBuilder("device name [").append(i).append("]: ").append(rules[i]);
            // An entry of "*" alone matches any device.
            if ("*".equals(rules[i])) {
                return true;
            }
            Pattern p;
            // matches() needs the whole string, so a plain entry like "Pixel" matches only the
            // device "pixel". A leading "*" is dropped and the rest is used as a regex:
            // "*.*note.*" becomes ".*note.*" and matches "galaxy note 8".
            if (!rules[i].startsWith("*") || rules[i].length() <= 1) {
                p = Pattern.compile("^" + rules[i].toLowerCase());
            } else {
                rules[i] = rules[i].substring(1);
                p = Pattern.compile(rules[i].toLowerCase());
            }
            // The device string is lowercased, so matching ignores case.
            if (p.matcher(device.toLowerCase()).matches()) {
                new StringBuilder("device: ").append(device).append(" in the list, partten string: ").append(rules[i]);
                return true;
            }
            i++;
        }
        return false;
    }

    /*
     * The rule is an ascending, comma-separated list of SDK levels: matches when the
     * current level is below the first, equal to one in the middle, or above the last.
     * An empty first or last entry stands for an open bound.
     */
    private static boolean matchesAndroidVersion(String rule) {
        if (rule == null || rule.length() <= 0) {
            return false;
        }
        String[] rules = rule.split("\\^\\^");
        if (rules.length > 1) {
            // Only a single segment is accepted; any "^^" makes the rule fail.
            return false;
        }
        String range = rules[0].trim();
        if (range.startsWith(",")) {
            // ",19," becomes "-2147483648,19,2147483647", so only SDK 19 matches; "16,19,21"
            // matches below 16, at 19, or above 21.
            range = "-2147483648" + range;
        }
        if (range.endsWith(",")) {
            range = range + "2147483647";
        }
        String[] parts = range.split(",");
        // Fewer than three entries means there is no middle list, so the rule fails.
        if (parts.length < 3) {
            return false;
        }
        int[] levels = new int[parts.length];
        int i = 0;
        while (i < levels.length) {
            String part = parts[i].trim();
            try {
                levels[i] = Integer.parseInt(part);
                // Equal neighbours are allowed; any descending pair rejects the rule.
                if (i > 0 && levels[i] < levels[i - 1]) {
                    return false;
                }
                i++;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < levels[0]) {
            return true;
        }
        for (int j = 1; j < levels.length - 1; j++) {
            if (sdk == levels[j]) {
                return true;
            }
        }
        return sdk > levels[levels.length - 1];
    }
}
