/*
 * Stores config values received by key, turns many of them into host and name lists, and answers
 * match queries against those lists. updateSetting is the entry point: flag 1 replaces a list and
 * records the raw value, flag 2 adds to it, and both first forward to AccessControlImpl. After
 * parsing, notifyCoreBusiness hands the data to a consumer chosen by the registry int (network
 * defence, redirect and stat singletons, player rules, header keywords) or to the native bridge
 * through pushToBridge, which queues values until the core reports ready. queryAccess gets a
 * registry int for the key and returns 0 or 1 from the matching list check, or 2 when no check
 * applies. All instance state is read and written under the instance lock, and nested helpers
 * re-enter the same monitor.
 */
package com.uc.webview.business.settings;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.mediaplayer.PlayerManager;
import com.uc.webview.business.e.CdListRegistry;
import com.uc.webview.business.header.HucManager;
import com.uc.webview.business.jni.CoreBusinessBridge;
import com.uc.webview.business.settings2.CoreStateHelper;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import com.uc.webview.network.MessageHandler;
import com.uc.webview.network.NetStatReporter;
import com.uc.webview.network.dns.DefenceManager;
import com.uc.webview.network.dns.RedirectWatchList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public final class BusinessRuleManager {
    private static BusinessRuleManager sInstance = null;
    /**
     * Holds the last full value per key from flag-1 updates; used to skip a repeated identical
     * update and read back through getValue, for example for the player rules in
     * notifyCoreBusiness.
     */
    private final HashMap<String, String> values = new HashMap<>();
    /**
     * Entries waiting for the core to become ready, keyed by cid, so a later value for the same
     * key replaces an earlier queued one.
     */
    private final HashMap<String, String> pendingValues = new HashMap<>();
    /**
     * Each numbered set or list backs one registry int in applySetting and queryAccess; exact sets
     * are tested with contains on the lowercased input.
     */
    private HashSet<String> exactHostsOne = new HashSet<>();
    private HashSet<String> exactHostsTwo = new HashSet<>();
    private HashSet<String> exactHostsThree = new HashSet<>();
    private HashSet<String> exactHostsFour = new HashSet<>();
    /**
     * Suffix lists keep a "*.a.com" entry as ".a.com" and test it with endsWith, so "x.a.com"
     * matches while "a.com" matches only if it is also listed exactly.
     */
    private Vector<String> suffixHostsFour = new Vector<>();
    private HashSet<String> exactHostsFortyThree = new HashSet<>();
    private Vector<String> suffixHostsFortyThree = new Vector<>();
    private Vector<String> wildcardRulesFive = new Vector<>();
    /**
     * rulesSix and rulesSeven each keep a whole list as one string with "^^" prepended. A lookup
     * searches for "^^" + domain + "^^", so for data "a.com^^b.com^^" the stored
     * "^^a.com^^b.com^^" finds "b.com".
     */
    private String rulesSix = new String();
    private String rulesSeven = new String();
    private HashSet<String> exactHostsEight = new HashSet<>();
    private Vector<String> suffixHostsEight = new Vector<>();
    private HashSet<String> exactNamesTwentySeven = new HashSet<>();
    private HashSet<String> exactNamesThirty = new HashSet<>();
    private Vector<String> suffixNamesThirty = new Vector<>();
    private HashSet<String> exactNamesThirtyEight = new HashSet<>();
    private Vector<String> suffixNamesThirtyEight = new Vector<>();
    private HashSet<String> exactNamesFortyOne = new HashSet<>();

    private BusinessRuleManager() {
    }

    public static synchronized BusinessRuleManager getInstance() {
        BusinessRuleManager businessRuleManager;
        synchronized (BusinessRuleManager.class) {
            if (sInstance == null) {
                sInstance = new BusinessRuleManager();
            }
            businessRuleManager = sInstance;
        }
        return businessRuleManager;
    }

    /**
     * Splits on the literal "^^", lowercases and trims each part, and skips empty parts, so "A*b
     * ^^ ^^c" appends "a*b" and "c". Appends without clearing; callers clear the target first when
     * they replace a list.
     */
    private void addEntries(String raw, Vector<String> target) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] hosts = raw.split("\\^\\^");
            for (int i = 0; i < hosts.length; i++) {
                String s = hosts[i].toLowerCase().trim();
                if (!s.equals("")) {
                    target.add(s);
                }
            }
        }
    }

    private int isListedSix(String domain) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Returns 0 when listed and 1 otherwise. The "^^" on both sides keeps "a.com" from
            // matching inside "ba.com".
            if (this.rulesSix.indexOf("^^" + domain + "^^") != -1) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * syncMode is updateSetting's flag: 1 for a full replace, 2 for an incremental add.
     */
    private synchronized void forwardToAccessControl(int syncMode, String key, String val) {
        AccessControlImpl.getInstance().applyControl(syncMode, key, val);
    }

    private boolean applySetting(String cid, String data) {
        boolean result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Uses the registry's cd-side int. A value of 0 means the key is unknown: the data is
            // ignored and false is returned.
            int sid = CdListRegistry.getCdIntValue(cid);
            result = false;
            if (sid != 0) {
                // processedData is used by the single-value and string cases; the list cases pass
                // the raw data to parsers that lowercase and trim each entry themselves.
                String processedData = data.toLowerCase().trim();
                switch (sid) {
                    case 1:
                        // Cases 1 to 3 hold exactly one entry after a full update: the whole
                        // trimmed value becomes a single set member, even if it contains "^^".
                        this.exactHostsOne.clear();
                        this.exactHostsOne.add(processedData);
                        break;
                    case 2:
                        this.exactHostsTwo.clear();
                        this.exactHostsTwo.add(processedData);
                        break;
                    case 3:
                        this.exactHostsThree.clear();
                        this.exactHostsThree.add(processedData);
                        break;
                    case 4:
                        this.exactHostsFour.clear();
                        this.suffixHostsFour.clear();
                        parseExtRulesFour(data);
                        break;
                    case 5:
                        this.wildcardRulesFive.clear();
                        addEntries(data, this.wildcardRulesFive);
                        break;
                    case 6:
                        this.rulesSix = "";
                        // Replaces the whole list string. The stored value gets a leading "^^" but
                        // no trailing one, so the last entry matches only if the data ends with
                        // "^^".
                        this.rulesSix = "^^" + processedData;
                        break;
                    case 7:
                        this.rulesSeven = "";
                        this.rulesSeven = "^^" + processedData;
                        break;
                    case 8:
                        this.exactHostsEight.clear();
                        this.suffixHostsEight.clear();
                        parseRulesEight(data);
                        break;
                    case 14:
                        // Case 14 keeps no local list; the raw data goes to the user agent
                        // manager.
                        InnerUserAgentManager.getInstance().addSimpleUaHosts(data);
                        break;
                    case 27:
                        this.exactNamesTwentySeven.clear();
                        parseRulesTwentySeven(data);
                        break;
                    case 30:
                        this.exactNamesThirty.clear();
                        this.suffixNamesThirty.clear();
                        parseRulesThirty(data);
                        break;
                    case 38:
                        this.exactNamesThirtyEight.clear();
                        this.suffixNamesThirtyEight.clear();
                        parseRulesThirtyEight(data);
                        break;
                    case 41:
                        this.exactNamesFortyOne.clear();
                        parseRulesFortyOne(processedData);
                        break;
                    case 43:
                        this.exactHostsFortyThree.clear();
                        this.suffixHostsFortyThree.clear();
                        parseRulesFortyThree(data);
                        break;
                }
                // Runs for every non-zero sid, including ones with no local list here, so values
                // such as 9, 13 or 15 reach their consumers only through this call.
                notifyCoreBusiness(sid, cid, data);
                result = true;
            }
        }
        return result;
    }

    // Each rule is a '*'-separated pattern whose parts must occur in the domain in order.
    private boolean matchesWildcard(String domain, Vector<String> rules) {
        boolean result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            result = false;
            if (!domain.equals("")) {
                int size = rules.size();
                for (int i = 0; i < size; i++) {
                    // match is the search start, so each segment must appear at or after the start
                    // (not the end) of the previous segment's hit. Example: rule "ad*.com" on
                    // "bad.site.com" finds "ad" at 1, then ".com" from 1 at 8, so it matches. A
                    // rule without "*" is a plain substring test.
                    int match = 0;
                    String[] segments = rules.get(i).split("\\*");
                    int length = segments.length;
                    for (int j = 0; j < length; j++) {
                        match = domain.indexOf(segments[j], match);
                        if (match == -1) {
                            break;
                        }
                    }
                    // A rule made only of "*" characters splits to an empty array and leaves match
                    // at 0; without the length check it would match every non-empty domain.
                    if (!(match == -1 || length <= 0)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same test as isListedSix, run against the rulesSeven string.
     */
    private int isListedSeven(String domain) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.rulesSeven.indexOf("^^" + domain + "^^") != -1) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Routes data by sid: the large first group goes to the native bridge through pushToBridge,
     * and the other cases go to network, DNS defence, redirect, stat and player singletons. Sids
     * with no case here, such as 1 to 3, 8, 14, 27, 30, 38 and 41, are kept only in local lists
     * or, for 14, the user agent manager.
     */
    private void notifyCoreBusiness(int sid, String cid, String data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sid > 0) {
                switch (sid) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 10:
                    case 11:
                    case 12:
                    case 16:
                    case 18:
                    case 22:
                    case 23:
                    case 24:
                    case 29:
                    case 31:
                    case 32:
                    case 33:
                    case 35:
                    case 39:
                    case 40:
                    case 42:
                    case 43:
                        pushToBridge(cid, data);
                        break;
                    case 9:
                        // The message is dropped rather than queued if the network message handler
                        // has not been created yet.
                        if (MessageHandler.isCreated()) {
                            MessageHandler.getInstance().obtainMessage(6, 0, 0, data).sendToTarget();
                        }
                        break;
                    case 13:
                        RedirectWatchList.getInstance().loadWatchList(data);
                        break;
                    case 15:
                        DefenceManager.getInstance().loadUrlRules(data);
                        break;
                    case 17:
                        NetStatReporter.getInstance().addTrackedHosts(data);
                        break;
                    case 19: {
                        // Reads the value stored under a fixed key, not the data argument. values
                        // is written only for flag 1, so an incremental update passes the last
                        // full value for that key, or null if none was stored.
                        String list = getInstance().getValue("mm_crash_list");
                        PlayerManager.getInstance().applyDeviceRule(list, 0);
                        break;
                    }
                    case 20:
                        DefenceManager.getInstance().loadDnsRules(data);
                        break;
                    case 21:
                        DefenceManager.getInstance().loadHeaderRules(data);
                        break;
                    case 25: {
                        String list = getInstance().getValue("force_systemplayer_list");
                        PlayerManager.getInstance().applyDeviceRule(list, 1);
                        break;
                    }
                    case 26: {
                        String list = getInstance().getValue("system_player_android_list");
                        PlayerManager.getInstance().applyDeviceRule(list, 2);
                        break;
                    }
                    case 28:
                        // Case 28 is the only one that feeds both a local consumer and the bridge.
                        HucManager.getInstance().setKeywords(data);
                        pushToBridge(cid, data);
                        break;
                    case 34:
                        DefenceManager.getInstance().loadSslRules(data);
                        break;
                    case 36:
                        DefenceManager.getInstance().loadContentRules(data);
                        break;
                    case 37:
                        DefenceManager.getInstance().loadNetCutRules(data);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Like applySetting but adds to the existing lists without clearing them. Cases 6 and 7 still
     * replace the list string. Cases 27, 30 and 38 add the trimmed rule as one exact entry,
     * without splitting on "^^" or handling "*.". Sids 8, 14 and 41 change nothing locally but
     * still reach notifyCoreBusiness and return true.
     */
    private boolean applySettingIncremental(String cid, String rule) {
        boolean result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            int sid = CdListRegistry.getCdIntValue(cid);
            result = false;
            if (sid != 0) {
                String processedData = rule.toLowerCase().trim();
                switch (sid) {
                    case 1:
                        this.exactHostsOne.add(processedData);
                        break;
                    case 2:
                        this.exactHostsTwo.add(processedData);
                        break;
                    case 3:
                        this.exactHostsThree.add(processedData);
                        break;
                    case 4:
                        parseExtRulesFour(rule);
                        break;
                    case 5:
                        addEntries(rule, this.wildcardRulesFive);
                        break;
                    case 6:
                        this.rulesSix = "^^" + processedData;
                        break;
                    case 7:
                        this.rulesSeven = "^^" + processedData;
                        break;
                    case 27:
                        this.exactNamesTwentySeven.add(processedData);
                        break;
                    case 30:
                        this.exactNamesThirty.add(processedData);
                        break;
                    case 38:
                        this.exactNamesThirtyEight.add(processedData);
                        break;
                    case 43:
                        parseRulesFortyThree(rule);
                        break;
                }
                notifyCoreBusiness(sid, cid, rule);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns 0 on an exact hit or when the lowercased host ends with any stored suffix, and 1
     * otherwise. Example: with ".a.com" stored, "X.A.com" becomes "x.a.com" and returns 0, while
     * "a.com" returns 1 unless it is also in the exact set.
     */
    private int matchesHostSuffixFour(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String lowered = rule.toLowerCase();
            if (!this.exactHostsFour.contains(lowered)) {
                int i = 0;
                while (true) {
                    if (i >= this.suffixHostsFour.size()) {
                        result = 1;
                        break;
                    } else if (lowered.endsWith(this.suffixHostsFour.get(i))) {
                        result = 0;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    // Values are queued until the core is ready, then flushed to the bridge.
    private void pushToBridge(String cid, String data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Once the core is ready, a non-empty queue is flushed in full, with the current value
            // added first so it goes out in the same pass. An empty cid, as from reset, only
            // triggers the flush.
            if (CoreStateHelper.isCoreReady()) {
                if (this.pendingValues.size() > 0) {
                    if (!TextUtils.isEmpty(cid)) {
                        this.pendingValues.put(cid, data);
                    }
                    Iterator<Map.Entry<String, String>> it = this.pendingValues.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> item = it.next();
                        // Keys are turned into core keys at flush time, and entries without a core
                        // key are discarded by the clear. HashMap iteration gives no order, so
                        // queued values reach the bridge in no fixed order.
                        String key = CdListRegistry.getCoreKey(item.getKey().toString());
                        String value = item.getValue().toString();
                        if (!TextUtils.isEmpty(key)) {
                            CoreBusinessBridge.getInstance().postInfo(1, key, value);
                        }
                    }
                    this.pendingValues.clear();
                } else {
                    String coreKey = CdListRegistry.getCoreKey(cid);
                    if (!TextUtils.isEmpty(coreKey)) {
                        CoreBusinessBridge.getInstance().postInfo(1, coreKey, data);
                    }
                }
            } else if (!TextUtils.isEmpty(cid)) {
                // Before the core is ready, nothing is sent; an empty cid is not queued.
                this.pendingValues.put(cid, data);
            }
        }
    }

    /**
     * Same exact-then-suffix test as matchesHostSuffixFour, run against list 43.
     */
    private int matchesHostSuffixFortyThree(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String target = rule.toLowerCase();
            if (!this.exactHostsFortyThree.contains(target)) {
                int i = 0;
                while (true) {
                    if (i >= this.suffixHostsFortyThree.size()) {
                        result = 1;
                        break;
                    } else if (target.endsWith(this.suffixHostsFortyThree.get(i))) {
                        result = 0;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Entries starting with "*." lose only the "*" and go to the suffix list, and all others
     * become exact hosts. Example: "*.A.com^^b.com" gives suffix ".a.com" and exact "b.com".
     */
    private void parseExtRulesFour(String raw) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] rules = raw.split("\\^\\^");
            for (int i = 0; i < rules.length; i++) {
                String s = rules[i].toLowerCase().trim();
                if (!s.equals("")) {
                    if (s.startsWith("*.")) {
                        this.suffixHostsFour.add(s.substring(1));
                    } else {
                        this.exactHostsFour.add(s);
                    }
                }
            }
        }
    }

    /**
     * Same split as parseExtRulesFour, filling list 43 for both full and incremental updates.
     */
    private void parseRulesFortyThree(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] entries = input.split("\\^\\^");
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i].toLowerCase().trim();
                if (!entry.equals("")) {
                    if (entry.startsWith("*.")) {
                        this.suffixHostsFortyThree.add(entry.substring(1));
                    } else {
                        this.exactHostsFortyThree.add(entry);
                    }
                }
            }
        }
    }

    /**
     * Unlike the suffix parsers, a "*." entry is stored in the exact set with only the "*"
     * removed, so "*.a.com" later matches only the literal input ".a.com".
     */
    private void parseRulesTwentySeven(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] tokens = input.split("\\^\\^");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].toLowerCase().trim();
                if (!token.equals("")) {
                    if (token.startsWith("*.")) {
                        this.exactNamesTwentySeven.add(token.substring(1));
                    } else {
                        this.exactNamesTwentySeven.add(token);
                    }
                }
            }
        }
    }

    /**
     * Same handling as parseRulesTwentySeven for list 41. applySetting passes the value already
     * lowercased and trimmed, which the per-entry lowercasing repeats without effect.
     */
    private void parseRulesFortyOne(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] tokens = input.split("\\^\\^");
            for (int i = 0; i < tokens.length; i++) {
                String value = tokens[i].toLowerCase().trim();
                if (!value.equals("")) {
                    if (value.startsWith("*.")) {
                        this.exactNamesFortyOne.add(value.substring(1));
                    } else {
                        this.exactNamesFortyOne.add(value);
                    }
                }
            }
        }
    }

    /**
     * Splits into exact names and ".suffix" names the same way as parseExtRulesFour.
     */
    private void parseRulesThirty(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] elements = input.split("\\^\\^");
            for (int i = 0; i < elements.length; i++) {
                String element = elements[i].toLowerCase().trim();
                if (!element.equals("")) {
                    if (element.startsWith("*.")) {
                        this.suffixNamesThirty.add(element.substring(1));
                    } else {
                        this.exactNamesThirty.add(element);
                    }
                }
            }
        }
    }

    /**
     * Same exact and suffix split, for list 38.
     */
    private void parseRulesThirtyEight(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] entries = input.split("\\^\\^");
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i].toLowerCase().trim();
                if (!entry.equals("")) {
                    if (entry.startsWith("*.")) {
                        this.suffixNamesThirtyEight.add(entry.substring(1));
                    } else {
                        this.exactNamesThirtyEight.add(entry);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the lowercased input is in the set and 1 otherwise; the input is not trimmed.
     */
    private int checkExactOne(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.exactHostsOne.contains(rule.toLowerCase())) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Exact test against list 41, with 0 for listed and 1 otherwise.
     */
    private int checkExactFortyOne(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.exactNamesFortyOne.contains(rule.toLowerCase())) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    private int checkExactTwentySeven(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.exactNamesTwentySeven.contains(rule.toLowerCase())) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Returns 0 for an exact name or a stored suffix match, and 1 otherwise.
     */
    private int matchesSuffixThirty(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String input = rule.toLowerCase();
            if (!this.exactNamesThirty.contains(input)) {
                int i = 0;
                while (true) {
                    if (i >= this.suffixNamesThirty.size()) {
                        result = 1;
                        break;
                    } else if (input.endsWith(this.suffixNamesThirty.get(i))) {
                        result = 0;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    private int matchesSuffixThirtyEight(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String input = rule.toLowerCase();
            if (!this.exactNamesThirtyEight.contains(input)) {
                int i = 0;
                while (true) {
                    if (i >= this.suffixNamesThirtyEight.size()) {
                        result = 1;
                        break;
                    } else if (input.endsWith(this.suffixNamesThirtyEight.get(i))) {
                        result = 0;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Same exact-then-suffix test for list 8; queryAccess passes an already trimmed and lowercased
     * host.
     */
    private int matchesHostSuffixEight(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String lowered = rule.toLowerCase();
            if (!this.exactHostsEight.contains(lowered)) {
                int i = 0;
                while (true) {
                    if (i >= this.suffixHostsEight.size()) {
                        result = 1;
                        break;
                    } else if (lowered.endsWith(this.suffixHostsEight.get(i))) {
                        result = 0;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Splits into exact hosts and ".suffix" hosts for list 8 and appends to them; applySetting
     * clears both first.
     */
    private void parseRulesEight(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String[] items = input.split("\\^\\^");
            for (int i = 0; i < items.length; i++) {
                String item = items[i].toLowerCase().trim();
                if (!item.equals("")) {
                    if (item.startsWith("*.")) {
                        this.suffixHostsEight.add(item.substring(1));
                    } else {
                        this.exactHostsEight.add(item);
                    }
                }
            }
        }
    }

    /**
     * Reversed from checkExactOne: a hit returns 1 and a miss returns 0. checkExactThree works the
     * same way.
     */
    private int checkExactTwo(String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.exactHostsTwo.contains(rule.toLowerCase())) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    private int checkExactThree(String input) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.exactHostsThree.contains(input.toLowerCase())) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Returns 0 when any wildcard rule matches and 1 otherwise.
     */
    private synchronized int checkWildcard(String input) {
        return matchesWildcard(input, this.wildcardRulesFive) ? 0 : 1;
    }

    /**
     * Returns 2 for a null cid, a null or empty rule, a registry int of 0, or any int with no case
     * below. Most checks return 0 for listed and 1 for not listed, but checks 2 and 3 return 1 for
     * listed. Example: sid 4 with ".a.com" stored and rule "m.a.com" returns 0.
     */
    public final int queryAccess(String cid, String rule) {
        int result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            result = 2;
            if (!(cid == null || rule == null || rule.equals(""))) {
                // The int comes from getCoreIntValue here, while applySetting looks up its key
                // with getCdIntValue.
                int sid = CdListRegistry.getCoreIntValue(cid);
                if (sid != 0) {
                    // Only cases 6, 7 and 8 receive the trimmed form. The others lowercase the raw
                    // rule without trimming, so surrounding spaces make the exact-set lookups
                    // miss.
                    String processedRule = rule.toLowerCase().trim();
                    switch (sid) {
                        case 1:
                            result = checkExactOne(rule);
                            break;
                        case 2:
                            result = checkExactTwo(rule);
                            break;
                        case 3:
                            result = checkExactThree(rule);
                            break;
                        case 4:
                            result = matchesHostSuffixFour(rule);
                            break;
                        case 5:
                            result = checkWildcard(rule);
                            break;
                        case 6:
                            result = isListedSix(processedRule);
                            break;
                        case 7:
                            result = isListedSeven(processedRule);
                            break;
                        case 8:
                            result = matchesHostSuffixEight(processedRule);
                            break;
                        case 27:
                            result = checkExactTwentySeven(rule);
                            break;
                        case 30:
                            result = matchesSuffixThirty(rule);
                            break;
                        case 38:
                            result = matchesSuffixThirtyEight(rule);
                            break;
                        case 41:
                            result = checkExactFortyOne(rule);
                            break;
                        case 43:
                            result = matchesHostSuffixFortyThree(rule);
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a key that was never stored with flag 1.
     */
    public final synchronized String getValue(String key) {
        return this.values.get(key);
    }

    public final boolean updateSetting(int flag, String key, String value) {
        boolean success = false;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // A null or empty key or a null value returns false with no effect. Flags other than 1
            // and 2 also do nothing and return false.
            if (!(key == null || key.equals("") || value == null)) {
                if (flag == 1) {
                    String current = this.values.get(key);
                    // An unchanged flag-1 value returns false before anything is forwarded, so
                    // sending the same config again does not re-parse it or notify consumers.
                    if (current != null && current.equals(value)) {
                        return false;
                    }
                    this.values.put(key, value);
                }
                switch (flag) {
                    case 1:
                        // Access control is updated before the local lists, and the returned
                        // result comes only from applySetting or applySettingIncremental.
                        forwardToAccessControl(1, key, value);
                        success = applySetting(key, value);
                        break;
                    case 2:
                        forwardToAccessControl(2, key, value);
                        success = applySettingIncremental(key, value);
                        break;
                }
            }
        }
        return success;
    }

    public final void reset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // An empty cid queues nothing. If the core is ready and values are queued, this flushes
        // them to the bridge.
        pushToBridge("", "");
    }

}
