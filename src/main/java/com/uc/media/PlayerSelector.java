/*
 * Chooses which media player backend to use for a video, returning APOLLO when the Apollo library
 * is initialized and the loaded rules allow it, and SYSTEM otherwise. loadRules reads three rule
 * settings from GlobalSettings, cuts out their <body> text, splits it into key:value maps on "||"
 * and ":", and stores the results in the instance fields. selectPlayerType then checks those
 * fields against the device, memory, cpu and rom values passed to it. loadRules must run first for
 * any configured rule to apply; before that the constructor defaults hold, so no device, rom or
 * forbid rule matches and minMem is 0.
 */
package com.uc.media;

import android.content.Context;

import com.UCMobile.Apollo.Apollo;
import com.pnf.dex2jar0;
import com.uc.media.interfaces.PlayerType;
import com.uc.webkit.GlobalSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayerSelector {
    String cdParamKey;
    /**
     * Player order set from the soType rule; secondPlayerType stays UNKNOWN unless a two-letter
     * soType sets it.
     */
    private PlayerType firstPlayerType;
    private PlayerType secondPlayerType;
    /**
     * Fallback rule text used when the v_so_up_rule setting has no body or parses to no pairs.
     */
    private String defaultRule;
    private String soType;
    private boolean ignoreDeviceRules;
    /**
     * Device and rom rules from v_so_up_rule: a leading "!" sets a Negated flag, a value of
     * exactly "*" sets a Wildcard flag, and the lists hold the comma-separated entries with the
     * "!" removed.
     */
    private boolean deviceRule1Negated;
    private boolean deviceRule1Wildcard;
    private boolean deviceRule2Negated;
    private boolean deviceRule2Wildcard;
    private boolean romRule1Wildcard;
    private boolean romRule2Wildcard;
    private List<String> deviceRules1;
    private List<String> deviceRules2;
    private String romRule1;
    private String romRule2;
    /**
     * Threshold compared with n / 1024 / 1024 in selectPlayerType; stays 0 until a parsable mem
     * value is loaded.
     */
    private int minMem;
    /**
     * Forbid rules read from vitamio_forbid_rule and apollo_forbid_rule; the Forbidden flag is set
     * when the setting has no body or parses to no pairs.
     */
    private boolean vitamioForbidden;
    private boolean vitamioDeviceNegated;
    private boolean vitamioDeviceWildcard;
    private boolean vitamioSoVerWildcard;
    private boolean vitamioCpuWildcard;
    private boolean vitamioCpuNegated;
    private boolean apolloForbidden;
    private boolean apolloDeviceNegated;
    private boolean apolloDeviceWildcard;
    private boolean apolloSoVerWildcard;
    private boolean apolloCpuWildcard;
    private boolean apolloCpuNegated;
    private List<String> vitamioForbidSoVers;
    private List<String> vitamioForbidDevices;
    private List<String> vitamioForbidCpus;
    private List<String> apolloForbidSoVers;
    private List<String> apolloForbidDevices;
    private List<String> apolloForbidCpus;
    private int vitamioForbidMem;
    private int apolloForbidMem;

    /**
     * Starts with APOLLO first and UNKNOWN second, so an unloaded selector prefers Apollo; lists
     * and rom rules stay null and the int thresholds stay 0.
     */
    public PlayerSelector() {
        this.cdParamKey = "VideoViewCDParam";
        this.defaultRule = "soType:||country:*||device1:||device2:||rom1:||rom2:||mem:512||";
        this.firstPlayerType = PlayerType.APOLLO;
        this.secondPlayerType = PlayerType.UNKNOWN;
        this.ignoreDeviceRules = false;
        this.vitamioForbidden = false;
        this.apolloForbidden = false;
        this.deviceRule1Negated = false;
        this.deviceRule1Wildcard = false;
        this.deviceRule2Negated = false;
        this.deviceRule2Wildcard = false;
        this.romRule1Wildcard = false;
        this.romRule2Wildcard = false;
        this.vitamioDeviceNegated = false;
        this.vitamioDeviceWildcard = false;
        this.vitamioSoVerWildcard = false;
        this.vitamioCpuWildcard = false;
        this.vitamioCpuNegated = false;
        this.apolloDeviceNegated = false;
        this.apolloDeviceWildcard = false;
        this.apolloSoVerWildcard = false;
        this.apolloCpuWildcard = false;
        this.apolloCpuNegated = false;
    }

    /**
     * Returns the trimmed text between <body> and </body>. With only an opening tag it takes
     * everything after it, and with only a closing tag everything before it. For example "x<body>
     * a:b </body>" gives "a:b". Null input, text with neither tag, or a closing tag before the
     * opening one gives null.
     */
    private static String extractBody(final String s) {
        String substring = null;
        if (s != null) {
            final int index = s.indexOf("<body>");
            final int index2 = s.indexOf("</body>");
            if (index >= 0 && index2 > 0 && index2 > index) {
                substring = new String(s.substring("<body>".length() + index, index2).trim());
            } else if (index >= 0 && index2 == -1) {
                substring = new String(s.substring("<body>".length() + index).trim());
            } else if (index == -1 && index2 > 0) {
                substring = new String(s.substring(0, index2).trim());
            }
        }
        return substring;
    }

    // Rule is a sorted comma list: matches below the first value, equal to an inner value, or above the last value.
    private static boolean matchesVersionRange(final String s, final int n) {
        // Null or empty rules, two parts joined by "^^", or fewer than three comma values all give
        // false.
        boolean b = false;
        if (s != null && s.length() > 0) {
            final String[] split = s.split("\\^\\^");
            if (split.length <= 1) {
                String s2 = split[0].trim();
                // An open end is filled with an int extreme: ",21,23" becomes "-2147483648,21,23",
                // and a trailing comma appends 2147483647. Because n can never lie beyond these
                // extremes, the open side never matches, so ",21,23" matches only 21 and anything
                // above 23.
                if (s2.startsWith(",")) {
                    s2 = "-2147483648" + s2;
                }
                final String[] split2 = (s2.endsWith(",") ? (s2 + "2147483647") : s2).split(",");
                if (split2.length >= 3) {
                    final int[] array = new int[split2.length];
                    for (int i = 0; i < array.length; ++i) {
                        try {
                            array[i] = Integer.parseInt(split2[i].trim());
                            // Values must be non-decreasing; one descending pair or one non-number
                            // rejects the whole rule instead of skipping that value.
                            if (i > 0 && array[i] < array[i - 1]) {
                                return false;
                            }
                        } catch (NumberFormatException ex) {
                            return false;
                        }
                    }
                    if (n < array[0]) {
                        return true;
                    }
                    // Only inner values match by equality, and the first and last values act as
                    // bounds. So "19,21,23" matches 18, 21 and 24 but not 19, 22 or 23.
                    for (int j = 1; j < array.length - 1; ++j) {
                        if (n == array[j]) {
                            return true;
                        }
                    }
                    if (n > array[array.length - 1]) {
                        b = true;
                    }
                    return b;
                }
            }
        }
        return b;
    }

    /**
     * Splits on "||" into key:value pairs and skips any piece that does not split on ":" into
     * exactly two parts, so a value containing ":" is dropped. A later duplicate key replaces an
     * earlier one. Empty input gives null rather than an empty map.
     */
    private static Map<String, String> parseRuleMap(final String s) {
        Map<String, String> hashMap = null;
        if (!StringUtils.isEmpty(s)) {
            hashMap = new HashMap<String, String>();
            for (final String splitTrimmed : StringUtils.splitTrimmed(s, "\\|\\|")) {
                if (!StringUtils.isEmpty(splitTrimmed)) {
                    final String[] splitTrimmed2 = StringUtils.splitTrimmed(splitTrimmed, ":");
                    if (splitTrimmed2.length != 2) {
                        continue;
                    }
                    hashMap.put(splitTrimmed2[0], splitTrimmed2[1]);
                }
            }
        }
        return hashMap;
    }

    /**
     * Drops one leading "!", which callers record separately as a negation flag, then splits on
     * commas; "!A,B" gives a list of A and B. s must be non-null, so callers check it before
     * calling.
     */
    private static List<String> parseRuleList(final String s) {
        String substring = s;
        if (s.startsWith("!")) {
            substring = s.substring(1);
        }
        return Arrays.asList(StringUtils.splitTrimmed(substring, ","));
    }

    /**
     * Matches the cpu string by substring. Without negation the result is true when s contains any
     * listed entry; with negation it is true when s lacks any one of them. A null or empty list
     * gives false. For a list holding neon, "armv7 neon" matches, but under "!neon" it would not.
     */
    private boolean matchesApolloVitamioCpu(final String s) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean b = false;
        if (this.apolloForbidCpus != null && !this.apolloForbidCpus.isEmpty()) {
            if (!this.apolloCpuNegated) {
                for (int i = 0; i < this.apolloForbidCpus.size(); ++i) {
                    if (s.contains(this.apolloForbidCpus.get(i))) {
                        b = true;
                        break;
                    }
                }
            } else {
                for (int j = 0; j < this.apolloForbidCpus.size(); ++j) {
                    if (!s.contains(this.apolloForbidCpus.get(j))) {
                        return true;
                    }
                }
            }
        }
        return b;
    }

    /**
     * True only for the single character "*": "**" and "!*" are not wildcards, and null input
     * throws.
     */
    private static boolean isWildcard(final String s) {
        return s.length() == 1 && s.startsWith("*");
    }

    /**
     * Picks APOLLO or SYSTEM from the player order, Apollo's initialization and version, then the
     * forbid, device, rom and memory rules. Spaces are removed from s before each list lookup, and
     * n is divided by 1024 twice before each memory comparison. s2 is tested against the cpu
     * entries, and n2 is tested against the rom ranges.
     */
    public final PlayerType selectPlayerType(final Context context, final String s, final long n, final String s2, final int n2) {
        String version = null;
        final boolean initialized = Apollo.isInitialized(context);
        new StringBuilder("mMPTypeFirst is  ? : ").append(this.firstPlayerType.toString());
        new StringBuilder("mMPTypeSecond is  ? : ").append(this.secondPlayerType.toString());
        PlayerType bestReturnType;
        // Every order that reaches the rule checks sets bestReturnType to APOLLO. VITAMIO first
        // returns at once: SYSTEM, or for va APOLLO when initialized, with no rule check.
        if (this.firstPlayerType == PlayerType.APOLLO && this.secondPlayerType == PlayerType.UNKNOWN) {
            if (!initialized) {
                return PlayerType.SYSTEM;
            }
            bestReturnType = PlayerType.APOLLO;
        } else if (this.firstPlayerType == PlayerType.APOLLO && this.secondPlayerType == PlayerType.VITAMIO) {
            if (!initialized) {
                return PlayerType.SYSTEM;
            }
            bestReturnType = PlayerType.APOLLO;
        } else {
            if (this.firstPlayerType == PlayerType.VITAMIO && this.secondPlayerType == PlayerType.UNKNOWN) {
                return PlayerType.SYSTEM;
            }
            if (this.firstPlayerType == PlayerType.VITAMIO && this.secondPlayerType == PlayerType.APOLLO) {
                if (initialized) {
                    return PlayerType.APOLLO;
                }
                return PlayerType.SYSTEM;
            }
            // Any other order, such as UNKNOWN first, still uses Apollo when it is initialized.
            if (!initialized) {
                return PlayerType.SYSTEM;
            }
            bestReturnType = PlayerType.APOLLO;
        }
        new StringBuilder("bestReturnType is  : ").append(bestReturnType.toString());
        if (bestReturnType == PlayerType.APOLLO) {
            version = Apollo.getVersion();
        }
        // A null Apollo version returns SYSTEM before any rule is read.
        if (version == null) {
            return PlayerType.SYSTEM;
        }
        // Apollo is refused only when three things hold. A forbid rule was loaded (apolloForbidden
        // false). Its soVer is "*" or lists this version with spaces removed. At least one of
        // these is true: device is "*" or matches its list under the negation flag, memory is
        // below apolloForbidMem, cpu is "*", or the cpu check matches. For example, soVer listing
        // the version plus mem:1024 with n of 512*1024*1024 returns SYSTEM.
        if (bestReturnType == PlayerType.APOLLO && !this.apolloForbidden
                && (this.apolloSoVerWildcard || (this.apolloForbidSoVers != null && !this.apolloForbidSoVers.isEmpty() && this.apolloForbidSoVers.contains(version.replace(" ", ""))))
                && (this.apolloDeviceWildcard || (this.apolloForbidDevices != null && !this.apolloForbidDevices.isEmpty() && this.apolloForbidDevices.contains(s.replace(" ", "")) == !this.apolloDeviceNegated) || n / 1024L / 1024L < this.apolloForbidMem || this.apolloCpuWildcard || this.matchesApolloVitamioCpu(s2))) {
            return PlayerType.SYSTEM;
        }
        // Device and rom rules are tried in order, and the first match decides: device1 or rom1
        // keeps bestReturnType, while device2 or rom2 returns SYSTEM. A list matches when it
        // contains s without spaces, or, if negated, when it does not. A null or empty list never
        // matches.
        if (!this.deviceRule1Wildcard && (this.deviceRules1 == null || this.deviceRules1.isEmpty() || this.deviceRules1.contains(s.replace(" ", "")) != !this.deviceRule1Negated)) {
            if (!this.deviceRule2Wildcard && (this.deviceRules2 == null || this.deviceRules2.isEmpty() || this.deviceRules2.contains(s.replace(" ", "")) != !this.deviceRule2Negated)) {
                if (!this.romRule1Wildcard && !matchesVersionRange(this.romRule1, n2)) {
                    if (!this.romRule2Wildcard && !matchesVersionRange(this.romRule2, n2)) {
                        // Memory is compared only when no device or rom rule matched. With
                        // mem:512, n of 256*1024*1024 gives 256 and returns SYSTEM.
                        if (n / 1024L / 1024L < this.minMem) {
                            return PlayerType.SYSTEM;
                        }
                        new StringBuilder("device mem is ").append(n / 1024L / 1024L).append("min mem is ").append(this.minMem);
                        new StringBuilder("MinMem match , use ").append(bestReturnType.toString());
                    } else {
                        return PlayerType.SYSTEM;
                    }
                } else {
                    new StringBuilder("rom1 match , use ").append(bestReturnType.toString());
                }
            } else {
                return PlayerType.SYSTEM;
            }
        } else {
            new StringBuilder("device1 match , use ").append(bestReturnType.toString());
        }
        return bestReturnType;
    }

    /**
     * Fields are overwritten only for keys that are present and non-empty, so otherwise values
     * from the constructor or an earlier call stay in place.
     */
    public final void loadRules() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final String stringValue = GlobalSettings.getInstance().getStringValue("v_so_up_rule");
        final String body = extractBody(stringValue);
        String rule;
        if (body == null) {
            rule = this.defaultRule;
        } else {
            rule = body;
        }
        // An unparsable body also falls back to defaultRule, so map is non-null below.
        Map<String, String> map = parseRuleMap(rule);
        if (map == null || map.isEmpty()) {
            map = parseRuleMap(this.defaultRule);
        }
        this.soType = map.get("soType");
        String lowerCase;
        if (this.soType != null) {
            lowerCase = this.soType.toLowerCase();
        } else {
            lowerCase = "";
        }
        // soType is compared in lower case. a and v set only the first type and keep
        // secondPlayerType as it was; av and va set both; any other value changes neither.
        if (lowerCase.equals("a")) {
            this.firstPlayerType = PlayerType.APOLLO;
        } else {
            if (lowerCase.equals("v")) {
                this.firstPlayerType = PlayerType.VITAMIO;
            } else if (lowerCase.equals("av")) {
                this.firstPlayerType = PlayerType.APOLLO;
                this.secondPlayerType = PlayerType.VITAMIO;
            } else if (lowerCase.equals("va")) {
                this.firstPlayerType = PlayerType.VITAMIO;
                this.secondPlayerType = PlayerType.APOLLO;
            }
        }
        final String device1 = map.get("device1");
        if (StringUtils.isNotEmpty(device1)) {
            // Flags are read from the raw value before parseRuleList strips the "!", so "!*"
            // counts as negated but not as a wildcard.
            this.deviceRule1Negated = device1.startsWith("!");
            this.deviceRule1Wildcard = isWildcard(device1);
            this.deviceRules1 = parseRuleList(device1);
        }
        final String device2 = map.get("device2");
        if (StringUtils.isNotEmpty(device2)) {
            this.deviceRule2Negated = device2.startsWith("!");
            this.deviceRule2Wildcard = isWildcard(device2);
            this.deviceRules2 = parseRuleList(device2);
        }
        final String mem = map.get("mem");
        if (StringUtils.isNotEmpty(mem)) {
            try {
                // A non-numeric mem is ignored, and the previous minMem is kept.
                this.minMem = Integer.parseInt(mem.trim());
            } catch (Exception ex) {}
        }
        final String rom1 = map.get("rom1");
        if (StringUtils.isNotEmpty(rom1)) {
            this.romRule1Wildcard = isWildcard(rom1);
            // The rom rule is stored unparsed; matchesVersionRange parses it again on each
            // selectPlayerType call.
            this.romRule1 = rom1;
        }
        final String rom2 = map.get("rom2");
        if (StringUtils.isNotEmpty(rom2)) {
            this.romRule2Wildcard = isWildcard(rom2);
            this.romRule2 = rom2;
        }
        final String body2 = extractBody(GlobalSettings.getInstance().getStringValue("vitamio_forbid_rule"));
        if (body2 == null) {
            // A missing body, or one that parses to no pairs, marks the rule as absent instead of
            // leaving the fields to be filled.
            this.vitamioForbidden = true;
        } else {
            final Map<String, String> vitamioRule = parseRuleMap(body2);
            if (vitamioRule == null || vitamioRule.isEmpty()) {
                this.vitamioForbidden = true;
            } else {
                final String vitamioSoVer = vitamioRule.get("soVer");
                if (StringUtils.isNotEmpty(vitamioSoVer)) {
                    this.vitamioSoVerWildcard = isWildcard(vitamioSoVer);
                    this.vitamioForbidSoVers = parseRuleList(vitamioSoVer);
                }
                final String vitamioDevice = vitamioRule.get("device");
                if (StringUtils.isNotEmpty(vitamioDevice)) {
                    this.vitamioDeviceNegated = vitamioDevice.startsWith("!");
                    this.vitamioDeviceWildcard = isWildcard(vitamioDevice);
                    this.vitamioForbidDevices = parseRuleList(vitamioDevice);
                }
                final String vitamioCpu = vitamioRule.get("cpu");
                if (StringUtils.isNotEmpty(vitamioCpu)) {
                    this.vitamioCpuWildcard = isWildcard(vitamioCpu);
                    this.vitamioCpuNegated = vitamioCpu.startsWith("!");
                    this.vitamioForbidCpus = parseRuleList(vitamioCpu);
                }
                final String vitamioMem = vitamioRule.get("mem");
                if (StringUtils.isNotEmpty(vitamioMem)) {
                    try {
                        this.vitamioForbidMem = Integer.parseInt(vitamioMem.trim());
                    } catch (Exception ex2) {}
                }
            }
        }
        final String body3 = extractBody(GlobalSettings.getInstance().getStringValue("apollo_forbid_rule"));
        if (body3 == null) {
            // When apolloForbidden is true, selectPlayerType skips the Apollo forbid check
            // entirely.
            this.apolloForbidden = true;
        } else {
            final Map<String, String> apolloRule = parseRuleMap(body3);
            if (apolloRule == null || apolloRule.isEmpty()) {
                this.apolloForbidden = true;
            } else {
                final String apolloSoVer = apolloRule.get("soVer");
                if (StringUtils.isNotEmpty(apolloSoVer)) {
                    this.apolloSoVerWildcard = isWildcard(apolloSoVer);
                    this.apolloForbidSoVers = parseRuleList(apolloSoVer);
                }
                final String apolloDevice = apolloRule.get("device");
                if (StringUtils.isNotEmpty(apolloDevice)) {
                    this.apolloDeviceNegated = apolloDevice.startsWith("!");
                    this.apolloDeviceWildcard = isWildcard(apolloDevice);
                    this.apolloForbidDevices = parseRuleList(apolloDevice);
                }
                final String apolloCpu = apolloRule.get("cpu");
                if (StringUtils.isNotEmpty(apolloCpu)) {
                    this.apolloCpuWildcard = isWildcard(apolloCpu);
                    this.apolloCpuNegated = apolloCpu.startsWith("!");
                    this.apolloForbidCpus = parseRuleList(apolloCpu);
                }
                final String apolloMem = apolloRule.get("mem");
                if (StringUtils.isNotEmpty(apolloMem)) {
                    try {
                        this.apolloForbidMem = Integer.parseInt(apolloMem.trim());
                    } catch (Exception ex3) {}
                }
            }
        }
    }
}
