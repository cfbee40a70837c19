/*
 * Holds cloud-configured defence rules and answers per-request checks against them. Each load
 * method splits a raw topic on "^^" into items, lowercases and trims each item, splits it into
 * fields and fills one rule map; findUrlRule, checkDnsAttack, isHeaderAttack, isSslUnsafe,
 * isContentAttack and isOffNetForHost then read those maps. For DNS, header and SSL rules, a host
 * starting with "*" goes into a separate blur map keyed without the star, and that map is searched
 * by suffix or substring when the exact host misses. reportEvent keeps an in-flight upload counter
 * that isOffNetForHost consults. Each rule map is guarded by its own monitor, except the URL
 * rules, which are guarded by the instance.
 */
package com.uc.webview.network.dns;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.MessageHandler;
import com.uc.webview.network.NetStatReporter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 网络防御管理单例类用于管理用户可配置的网络防御项，并根据配置匹配监控并上报
 * <p/>
 * 包含的防御项有：
 * 1. DNS劫持防御：
 * 2. SSLSocket强制升级安全连接防御：
 * 3. 非法篡改Header防御：
 * 4. 非法篡改页面内容防御：
 * 5. 断网优化：
 */
public final class DefenceManager {
    // The static instance
    static DefenceManager instance;

    // Handle with map rules
    public static String separator = ";";
    /**
     * Regex form of a literal pipe: String.split treats its argument as a regular expression, and
     * an unescaped | would match the empty string at every position.
     */
    public static String pipeSeparator = "\\|";
    /**
     * Mode values stored in DnsRule. In deny mode, any IP outside the rule's set counts as an
     * attack. In allow mode, any IP inside the set counts as one.
     */
    public static int modeDeny = 0;
    public static int modeAllow = 1;

    // common field data structure
    // 1. URL规则防御:主要处理已遭劫持的URL匹配
    private HashMap<String, Vector<UrlRule>> urlRules;

    /**
     * Exact-host DNS rules. Each loadDnsRules call replaces them wholesale, and isDnsAttacked
     * consults this map before the blur map.
     */
    private HashMap<String, DnsRule> dnsRules;           // 2.1 DNS规则防御:根据DNS规则表判断是否在进行DNS劫持
    /**
     * Keys are the configured host with its leading "*" removed, so "*.example.com" is stored as
     * ".example.com" and matched against hosts with endsWith.
     */
    private HashMap<String, DnsRule> blurDnsRules;       // 2.2 DNS规则防御:按host后缀模糊匹配的DNS规则表

    private HashMap<String, HeaderRule> headerRules;      // 3.1 Header规则防御:检测已被篡改Header
    /**
     * Keys have the leading "*" removed and are matched by substring. The catch-all "*.*" is
     * stored whole and is used only when no other rule matches.
     */
    private HashMap<String, HeaderRule> blurHeaderRules;  // 3.2 Header规则防御:按host模糊匹配的Header规则表

    /**
     * Suffix-matched SSL rules keyed without the leading "*". The stored value is what isSslUnsafe
     * returns on a match.
     */
    private HashMap<String, Boolean> blurSslRules;      // 4.1 SSL规则防御:根据模糊SSL白名单处理是否强制安全请求
    /**
     * Exact hosts that isSslUnsafe reports as not unsafe whenever they are present, whatever value
     * is stored.
     */
    private HashMap<String, Boolean> specificSslRules;  // 4.2 SSL规则防御:根据特定SSL白名单处理是否强制安全请求

    /**
     * Content rules keyed by exact host only; there is no wildcard form.
     */
    private HashMap<String, ContentRule> contentRules;  // 5 Content规则防御:根据规则判断页面内容是否被篡改
    /**
     * Per-host flags. A true value turns offline optimisation off for that host while uploads are
     * pending on the international build.
     */
    private HashMap<String, Boolean> netCutResist;  //6 断网优化规则:上报期间按host决定是否关闭断网优化

    /**
     * Delay before an end-of-upload report decrements uploadCount, which keeps the counter raised
     * for 10 s after the matching report.
     */
    private int resetDelayMs = 10 * 1000;  // 重置上报计数器的时间间隔
    /**
     * Number of started uploads not yet released. It never drops below zero because
     * removeUploadCount checks it before decrementing.
     */
    private int uploadCount = 0;           // 用于计数上报的次数
    private Object uploadLock = new Object();

    /**
     * Starts with empty maps, so findUrlRule, checkDnsAttack, isHeaderAttack, isSslUnsafe and
     * isContentAttack give their no-match result until the matching load method runs.
     */
    public DefenceManager() {
        urlRules = new HashMap<String, Vector<UrlRule>>();
        dnsRules = new HashMap<String, DnsRule>();
        blurDnsRules = new HashMap<String, DnsRule>();
        headerRules = new HashMap<String, HeaderRule>();
        blurHeaderRules = new HashMap<String, HeaderRule>();
        blurSslRules = new HashMap<String, Boolean>();
        specificSslRules = new HashMap<String, Boolean>();
        contentRules = new HashMap<String, ContentRule>();

        netCutResist = new HashMap<String, Boolean>();
    }

    /**
     * Lazily creates the shared instance; the method is synchronized, so concurrent first calls
     * create only one. The constructor is public, so other instances with their own rule maps can
     * still exist.
     */
    public static synchronized DefenceManager getInstance() {
        return instance == null ? (instance = new DefenceManager()) : instance;
    }

    /**
     * Parses a location header value of the form host;regex and maps that host to the compiled
     * regex. Values whose split gives an odd count or fewer than two parts are ignored, and with
     * four parts only the first pair is used. An invalid regex throws, and the catch in
     * loadHeaderRules then drops the whole item.
     */
    private static void addLocationPattern(HeaderRule rule, String value) {
        String items[] = value.split(separator);
        if (items.length >= 2 && items.length % 2 == 0) {
            rule.locationPatterns.put(items[0], Pattern.compile(items[1]));
        }
    }

    /**
     * 判断指定host是否需要断网优化
     */
    public boolean isOffNetForHost(String host) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Reads the international-build flag from global settings and delegates. Only on that
        // build can a per-host netCutResist rule suppress offline optimisation.
        return isOffNetEnabled(host, GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion"));
    }

    /**
     * 判断当前断网优化是否成立
     *
     * @param isInterVersion 是否为国际版
     */
    private boolean isOffNetEnabled(String host, boolean isInterVersion) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Offline optimisation is on only when both global flags are set.
        boolean offNet = GlobalSettings.getInstance().getBoolValue("OFFNET_EANBLE")
                && GlobalSettings.getInstance().getBoolValue("OFFNET_ON");
        new StringBuilder("background value=").append(offNet).append(",IsUploading=").append(isUploading());
        // Per-host rules apply only while at least one upload reported through reportEvent is
        // still counted.
        if (isUploading() && isInterVersion) {
            synchronized (netCutResist) {
                Boolean netcutStatistics = netCutResist.get(host);
                //命中的话关闭断网优化。
                if (netcutStatistics != null && netcutStatistics) {
                    offNet = false;
                }
            }
        }
        return offNet;
    }

    /**
     * 增加一次上传统计行为
     */
    private void addUploadCount() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Takes the instance monitor, then uploadLock, in the same order as removeUploadCount and
        // isUploading, so these three cannot deadlock against each other.
        synchronized (this) {
            synchronized (this.uploadLock) {
                new StringBuilder("background addcounter before add =").append(uploadCount);
                ++this.uploadCount;
            }
        }
    }

    /**
     * 减少一次上传统计行为
     */
    public final void removeUploadCount() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            synchronized (this.uploadLock) {
                new StringBuilder("background delcounter before del =").append(uploadCount);
                // Extra releases are ignored rather than driving the count negative.
                if (this.uploadCount > 0) {
                    --this.uploadCount;
                }
            }
        }
    }

    /**
     * 判断当前是否有上传统计行为
     */
    private boolean isUploading() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            synchronized (this.uploadLock) {
                return this.uploadCount > 0;
            }
        }
    }

    /**
     * 根据host和url前缀查找URL规则
     */
    public final UrlRule findUrlRule(String host, String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        UrlRule rule = null;
        synchronized (this) {
            Vector<UrlRule> rules = this.urlRules.get(host);
            if (rules == null) {
                return null;
            }
            for (int index = 0; index < rules.size(); ++index) {
                UrlRule rule2 = rules.get(index);
                if (!url.startsWith(rule2.urlPrefix)) {
                    continue;
                }
                rule = rules.get(index);
                break;
            }
        }
        return rule;
    }

    /**
     * 从数据面向外面提供上报接口
     *
     * @param type
     * @param domain
     * @param statType
     * @param ctype
     * @param fatalCode
     */
    public final void reportEvent(int type, String domain, int statType, int ctype, int fatalCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Every event goes to the stat reporter. Type 1 then marks an upload as started. Types 2
        // through 5 release one after resetDelayMs on the message handler, so isOffNetForHost sees
        // an upload for 10 s past its end report. Other types are only reported.
        NetStatReporter.getInstance().addUploadStatistics(type, domain, statType, ctype, fatalCode);

        if (type == 1) {
            addUploadCount();
        } else if (type == 2 || type == 3 || type == 4 || type == 5) {
            MessageHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeUploadCount();
                }
            }, resetDelayMs);
        }
    }

    /**
     * 从后台云策略接口加载URL规则相关的防御项
     */
    public final void loadUrlRules(String topic) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Items have the form host;urlPrefix;flag;flag, where a flag equal to 1 means true,
            // and items with any other field count are skipped. The map is not cleared first, so
            // repeated loads append to each host's list. A non-numeric flag throws
            // NumberFormatException out of this method, and items added earlier from the same
            // topic stay in place.
            String ruleitems0[] = topic.split("\\^\\^");
            for (int index = 0; index < ruleitems0.length; ++index) {
                String ruleitem0 = ruleitems0[index].toLowerCase().trim();
                if (!ruleitem0.equals("")) {
                    String ruleitem1[] = ruleitem0.split(";");
                    if (ruleitem1.length == 4) {
                        String host = ruleitem1[0];
                        UrlRule urlRule = new UrlRule(ruleitem1[1], Integer.parseInt(ruleitem1[2]) == 1, Integer.parseInt(ruleitem1[3]) == 1);
                        Vector<UrlRule> rules = this.urlRules.get(host);
                        if (rules == null) {
                            rules = new Vector<UrlRule>();
                        }
                        rules.add(urlRule);
                        this.urlRules.put(host, rules);
                    }
                }
            }
        }
    }

    /**
     * 从后台云策略加载DNS劫持防御相关的防御项
     */
    public final void loadDnsRules(String topic) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Both DNS maps are emptied before parsing, so a topic fully replaces the previous rules.
        // Each put takes its lock separately, so a check running at the same time can see a partly
        // loaded map.
        synchronized (this.dnsRules) {
            this.dnsRules.clear();
        }
        synchronized (this.blurDnsRules) {
            this.blurDnsRules.clear();
        }
        String ruleitems0[] = topic.split("\\^\\^");
        for (int index = 0; index < ruleitems0.length; ++index) {
            String ruleitem0 = ruleitems0[index].toLowerCase().trim();
            if (!ruleitem0.equals("")) {
                try {
                    String ruleitem1[] = ruleitem0.split(pipeSeparator);
                    if (ruleitem1.length >= 3) {
                        DnsRule dnsRule = new DnsRule(this);
                        dnsRule.mode = Integer.parseInt(ruleitem1[1]);
                        for (int index2 = 2; index2 < ruleitem1.length; ++index2) {
                            dnsRule.ips.add(ruleitem1[index2]);
                        }
                        // 1. 处理不包含 '*' 的配置
                        if (!ruleitem1[0].startsWith("*")) {
                            synchronized (this.dnsRules) {
                                new StringBuilder("defence system appendDNSWatchingListItem rule=").append(ruleitem1[0])
                                        .append(dnsRule);
                                this.dnsRules.put(ruleitem1[0], dnsRule);
                            }
                        } else {
                            synchronized (this.blurDnsRules) {
                                new StringBuilder("defence system appendDNSWatchingListItem blur rule=").append(ruleitem1[0])
                                        .append(dnsRule);
                                this.blurDnsRules.put(ruleitem1[0].substring(1), dnsRule);
                            }
                        }
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * 判断是否遭受DNS攻击的接口
     */
    private boolean isDnsAttacked(String host, String ip) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        DnsRule rule;
        // An exact host wins. Otherwise the first blur key that ends the host is used, and HashMap
        // iteration order decides between several matching suffixes.
        synchronized (this.dnsRules) {
            rule = this.dnsRules.get(host);
        }
        synchronized (this.blurDnsRules) {
            if (rule == null && this.blurDnsRules.size() > 0) {
                for (Map.Entry<String, DnsRule> entrySet : this.blurDnsRules.entrySet()) {
                    if (host.endsWith(entrySet.getKey())) {
                        rule = entrySet.getValue();
                        break;
                    }
                }
            }
        }
        // False when no rule matches or the rule's mode is neither allow nor deny. Example: a deny
        // rule with IPs {a} flags ip b but not a, while an allow rule with {a} flags a.
        boolean ret = false;
        if (rule != null) {
            if (rule.mode == DefenceManager.modeAllow) {
                ret = rule.ips.contains(ip);
            } else if (rule.mode == DefenceManager.modeDeny) {
                ret = !rule.ips.contains(ip);
            }
        }
        new StringBuilder("defence system beAttackedDNS host=").append(host).append(",ip=").append(ip).append(",ret=")
                .append(ret);
        return ret;
    }

    /**
     * 检测当前DNS响应的结果是否受到了假DNS响应的攻击
     *
     * @throws AttackException
     */
    public final void checkDnsAttack(String host, String ip) throws AttackException {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A positive isDnsAttacked result becomes an AttackException with the message host-->ip.
        // Callers learn of a hijack only through this exception.
        if (DefenceManager.this.isDnsAttacked(host, ip)) {
            throw new AttackException(host + "-->" + ip);
        }
    }

    /**
     * 从后台云策略配置加载Header规则
     */
    public final void loadHeaderRules(String rawRule) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.headerRules) {
            this.headerRules.clear();
        }
        synchronized (this.blurHeaderRules) {
            this.blurHeaderRules.clear();
        }

        // Items have the form host|urlRegex|name|value[|name|value...], and items with fewer than
        // four fields or an odd count are skipped. A repeated name collects several accepted
        // values in one set, and each location value is also passed to addLocationPattern. A bad
        // regex throws, and the catch drops that item only.
        String ruleitems0[] = rawRule.split("\\^\\^");
        for (int index = 0; index < ruleitems0.length; ++index) {
            String ruleitem0 = ruleitems0[index].toLowerCase().trim();
            if (TextUtils.isEmpty(ruleitem0)) {
                continue;
            }
            try {
                String ruleitem1[] = ruleitem0.split(pipeSeparator);
                if (ruleitem1.length < 4 || ruleitem1.length % 2 != 0) {
                    continue;
                }
                HeaderRule headerRule = new HeaderRule(this);
                headerRule.urlPattern = Pattern.compile(ruleitem1[1]);
                for (int index2 = 2; index2 < ruleitem1.length; index2 += 2) {
                    if (headerRule.headerValues.get(ruleitem1[index2]) != null) {
                        headerRule.headerValues.get(ruleitem1[index2]).add(ruleitem1[index2 + 1]);
                        if (ruleitem1[index2].equalsIgnoreCase("location")) {
                            addLocationPattern(headerRule, ruleitem1[index2 + 1]);
                        }
                    } else {
                        HashSet<String> headerValues = new HashSet<String>();
                        headerValues.add(ruleitem1[index2 + 1]);
                        headerRule.headerValues.put(ruleitem1[index2], headerValues);
                        if (ruleitem1[index2].equalsIgnoreCase("location")) {
                            addLocationPattern(headerRule, ruleitem1[index2 + 1]);
                        }
                    }
                }
                // Exact hosts go to headerRules. "*.*" is kept whole as the catch-all. Any other
                // "*" host loses its star and is later matched by substring.
                if (!ruleitem1[0].startsWith("*")) {
                    synchronized (this.headerRules) {
                        new StringBuilder("defence system put_to_map host=").append(ruleitem1[0]).append(",rule=")
                                .append(ruleitem1.toString());
                        this.headerRules.put(ruleitem1[0], headerRule);
                    }
                } else if (ruleitem1[0].equals("*.*")) {
                    synchronized (this.blurHeaderRules) {
                        new StringBuilder("defence system put_to_blur_map *\u3002* host=").append(ruleitem1[0])
                                .append(",rule=").append(ruleitem1.toString());
                        this.blurHeaderRules.put(ruleitem1[0], headerRule);
                    }
                } else {
                    synchronized (this.blurHeaderRules) {
                        new StringBuilder("defence system put_to_blur_map host=").append(ruleitem1[0])
                                .append(",rule=").append(ruleitem1.toString());
                        this.blurHeaderRules.put(ruleitem1[0].substring(1), headerRule);
                    }
                }
            } catch (Exception exception) {
                // do nothing
            }
        }
    }

    /**
     * 根据当前配置判断Header是否被篡改
     */
    public final boolean isHeaderAttack(String host, String url, Map<String, String> rawHeaders) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        HeaderRule headerRule;
        // Lookup order is the exact host, then the first blur key found anywhere in the host, then
        // the catch-all. The "*.*" key also sits in blurHeaderRules, so the substring loop picks
        // it only if the host contains that literal text.
        synchronized (this.headerRules) {
            headerRule = this.headerRules.get(host);
        }
        synchronized (this.blurHeaderRules) {
            // 模糊Host查询支持
            if (headerRule == null && this.blurHeaderRules.size() > 0) {
                for (Map.Entry<String, HeaderRule> headerRuleEntry : this.blurHeaderRules.entrySet()) {
                    if (host.contains(headerRuleEntry.getKey())) {
                        headerRule = headerRuleEntry.getValue();
                        break;
                    }
                }
            }
        }

        synchronized (this.blurHeaderRules) {
            if (headerRule == null) {
                headerRule = this.blurHeaderRules.get("*.*");
            }
        }

        new StringBuilder("defence system beAttackedHeader in host=").append(host).append(",url=").append(url)
                .append(",rule=").append(headerRule);
        if (headerRule == null) {
            return false;
        }
        // 判断url pattern规则是否满足
        if (!headerRule.urlPattern.matcher(url).matches()) {
            return false;
        }

        // 判断rawHeaders中的Header查询规则是否满足
        boolean urlLocationCompliance = false;
        // Every configured header name must be a key of rawHeaders, looked up by its lowercased
        // configured name, or the result is false. A non-location header's value, once lowercased,
        // must be in the configured set. For location, a matching per-host pattern returns true at
        // once; otherwise the loop goes on.
        for (Map.Entry<String, HashSet<String>> headerrule : headerRule.headerValues.entrySet()) {
            String headerkey = headerrule.getKey();
            if (!rawHeaders.containsKey(headerkey)) {
                return false;
            }
            new StringBuilder("a=").append(rawHeaders.get(headerkey));
            String browserHeaderValue = rawHeaders.get(headerkey);
            if (browserHeaderValue != null) {
                browserHeaderValue = browserHeaderValue.toLowerCase();
            }
            if (!headerkey.equalsIgnoreCase("location")) {
                if (!headerrule.getValue().contains(browserHeaderValue)) {
                    return false;
                }
            } else {
                urlLocationCompliance = true;
                try {
                    URL scanurl = new URL(browserHeaderValue);
                    if (headerRule.locationPatterns.containsKey(scanurl.getHost())) {
                        Pattern pattern = headerRule.locationPatterns.get(scanurl.getHost());
                        boolean locationPattern = pattern.matcher(browserHeaderValue).matches();
                        if (locationPattern) {
                            return locationPattern;
                        }
                    }
                } catch (MalformedURLException e) {
                    // 简单处理异常
                }
            }
        }
        // After the loop, the result is true only when no location header was configured, which
        // means all other headers matched exactly. If a location header was configured but no
        // pattern matched, the result is false. Example: a rule content-type=x with a raw
        // content-type of X gives true.
        boolean attack = !urlLocationCompliance;
        new StringBuilder("defence system beAttackedHeader attack host=").append(host).append(",url=").append(url);
        return attack;
    }

    /**
     * 加载需要SSL黑名单
     */
    public final void loadSslRules(String topic) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null topic leaves the existing SSL rules untouched; otherwise both maps are cleared
        // first.
        if (topic != null) {
            synchronized (this.blurSslRules) {
                this.blurSslRules.clear();
            }
            synchronized (specificSslRules) {
                specificSslRules.clear();
            }
            String ruleitems0[] = topic.split("\\^\\^");
            for (int index = 0; index < ruleitems0.length; ++index) {
                String ruleitem0 = ruleitems0[index].toLowerCase().trim();
                if (TextUtils.isEmpty(ruleitem0)) {
                    continue;
                }
                try {
                    // Items have the form host|flag. Exact hosts store Boolean.valueOf of the flag
                    // text, which is true only for "true" in any case. "*" hosts store whether the
                    // flag equals "1", keyed without the star.
                    String ruleitem1[] = ruleitem0.split(pipeSeparator);
                    if (ruleitem1.length == 2) {
                        // 处理不带 '*' 的SSL配置规则
                        if (!ruleitem1[0].startsWith("*")) {
                            synchronized (specificSslRules) {
                                new StringBuilder("sslsocket put mSpecifiList host=").append(ruleitem1[0])
                                        .append(",value=").append(Boolean.valueOf(ruleitem1[1].equals("1")));
                                specificSslRules.put(ruleitem1[0], Boolean.valueOf(ruleitem1[1]));
                            }
                        } else {
                            synchronized (this.blurSslRules) {
                                new StringBuilder("sslsocket put_to mGeneralList host=").append(ruleitem1[0])
                                        .append(",value=").append(ruleitem1[1].equals("1"));
                                this.blurSslRules.put(ruleitem1[0].substring(1), ruleitem1[1].equals("1"));
                            }
                        }
                    }
                } catch (Exception exception) {
                    // do nothing
                }
            }
        }
    }

    /**
     * False for any host listed in specificSslRules, whatever its stored value. Otherwise it
     * returns the value of the first blur key that ends the host, or false when none does.
     * Iteration order decides between several matching suffixes.
     */
    public final boolean isSslUnsafe(String host) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (specificSslRules) {
            if (specificSslRules.containsKey(host)) {
                return false;
            }
        }
        synchronized (blurSslRules) {
            for (Map.Entry<String, Boolean> entry : this.blurSslRules.entrySet()) {
                if (host.endsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return false;
    }

    /**
     * 加载Content规则
     */
    public final void loadContentRules(String topic) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null topic leaves the existing content rules untouched.
        if (topic != null) {
            synchronized (contentRules) {
                contentRules.clear();
            }
            String ruleitems0[] = topic.split("\\^\\^");
            for (int index = 0; index < ruleitems0.length; ++index) {
                String ruleitem0 = ruleitems0[index].toLowerCase().trim();
                if (TextUtils.isEmpty(ruleitem0)) {
                    continue;
                }
                try {
                    // Items have the form host|urlRegex|dataRegex|requiredText. Other field counts
                    // are skipped, and an invalid regex drops the item through the catch.
                    String ruleitem1[] = ruleitem0.split(pipeSeparator);
                    if (ruleitem1.length == 4) {
                        ContentRule contentRule = new ContentRule(this);
                        contentRule.urlPattern = Pattern.compile(ruleitem1[1]);
                        contentRule.dataPattern = Pattern.compile(ruleitem1[2]);
                        contentRule.requiredText = ruleitem1[3];
                        // host配置将不支持泛域名配置
                        synchronized (contentRules) {
                            contentRules.put(ruleitem1[0], contentRule);
                        }
                    }
                } catch (Exception exception) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Flags an attack only when the host has a rule, the url fully matches urlPattern, the data
     * fully matches dataPattern, and the data does not contain requiredText. requiredText was
     * lowercased at load, and contains is case-sensitive.
     */
    public final boolean isContentAttack(String host, String url, String data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (contentRules) {
            if (!contentRules.containsKey(host)) {
                return false;
            }
        }
        // The rule is read under a second lock, so a reload between the two blocks can yield null,
        // which the next check handles.
        ContentRule contentRule = null;
        synchronized (contentRules) {
            contentRule = contentRules.get(host);
        }
        if (contentRule == null) {
            return false;
        } else if (!contentRule.urlPattern.matcher(url).matches()) {
            return false;
        } else if (!contentRule.dataPattern.matcher(data).matches()) {
            return false;
        } else {
            return !data.contains(contentRule.requiredText);
        }
    }

    /**
     * 加载断网优化的规则
     */
    public final void loadNetCutRules(String topic) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (topic != null) {
            synchronized (netCutResist) {
                netCutResist.clear();
            }
            String ruleitems0[] = topic.split("\\^\\^");
            for (int index = 0; index < ruleitems0.length; ++index) {
                String ruleitem0 = ruleitems0[index].toLowerCase().trim();
                if (TextUtils.isEmpty(ruleitem0)) {
                    continue;
                }
                try {
                    String ruleitem1[] = ruleitem0.split(pipeSeparator);
                    // Items have the form host|flag. The stored value is whether the flag text
                    // ends in 1, and a later item for the same host overwrites an earlier one.
                    if (ruleitem1.length == 2) {
                        synchronized (netCutResist) {
                            new StringBuilder("background netcut put appendNetCutResistListItem host=")
                                    .append(ruleitem1[0]).append(",value=").append(Boolean.valueOf(ruleitem1[1].equals("1")));
                            netCutResist.put(ruleitem1[0], ruleitem1[1].endsWith("1"));
                        }
                    }
                } catch (Exception exception) {
                    // do nothing
                }
            }
        }
    }
}
