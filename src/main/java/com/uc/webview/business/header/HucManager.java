/*
 * Rewrites the headers of an outgoing request when the "EnableHUC" setting is on. The user agent
 * is always replaced, and some headers are dropped or normalized under per-URL switches. The
 * Referer may be swapped for a random entry from a configured list. A Referer whose host contains
 * a configured keyword loses the parameters named in its uc_param_str value. setValue and
 * setKeywords fill the referer list, the keyword set and a comma-joined clear list, which getValue
 * hands out; one instance is shared through getInstance, and rewriteHeaders runs under that
 * instance's lock.
 */
package com.uc.webview.business.header;

import android.net.ParseException;
import android.webkit.URLUtil;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.ParsedUrl2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public final class HucManager {
    /**
     * Holds every value ever accepted for "clearhuclist"; it is only added to, so each value is
     * queued at most once per instance.
     */
    private HashSet<String> clearListEntries;
    /**
     * Candidate Referer values that getValue picks from at random; an entry of "none" stands for
     * no Referer.
     */
    private Vector<String> refererList;
    /**
     * Lower-cased, trimmed host fragments of at least two characters, matched as substrings.
     */
    private HashSet<String> keywords;
    /**
     * Comma-joined clear-list values not yet read; it becomes null again once getValue hands them
     * out.
     */
    private String pendingClearList = null;
    private static HucManager sInstance = null;

    private HucManager() {
        this.clearListEntries = new HashSet<>();
        this.refererList = new Vector<>();
        this.keywords = new HashSet<>();
    }

    private boolean containsKeyword(String host) {
        boolean found;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Keywords are stored lower-cased, so lowering the host makes the match case-insensitive;
        // an empty keyword set gives false.
        String lowerCase = host.toLowerCase();
        Iterator<String> it = this.keywords.iterator();
        while (true) {
            if (it.hasNext()) {
                // This is a substring match, so keyword "ads" matches host "img.ads.example.com".
                if (lowerCase.indexOf(it.next()) != -1) {
                    found = true;
                    break;
                }
            } else {
                found = false;
                break;
            }
        }
        return found;
    }

    // End of the query parameter starting at the given index: next '&', else next '#', else end of string.
    private static int findParamEnd(String url, int start) {
        // A '#' is only looked for when no '&' follows, so for "a=1#x&b" from 0 the result is 5,
        // the '&', even though the anchor comes first.
        int indexOf = url.indexOf("&", start);
        if (indexOf == -1) {
            indexOf = url.indexOf("#", start);
        }
        return indexOf == -1 ? url.length() : indexOf;
    }

    // Removes from the URL the two-letter parameters listed in its uc_param_str value.
    private static String stripUcParams(String url) {
        // Only URLs with a query are touched; without "uc_param_str=" the URL comes back
        // unchanged.
        if (url.indexOf("?") != -1) {
            int indexOf = url.indexOf("uc_param_str=");
            if (indexOf != -1) {
                int paramEnd = findParamEnd(url, indexOf);
                StringBuffer paramCodes = new StringBuffer(url);
                StringBuffer result = new StringBuffer(url);
                // Cuts everything from the end of the uc_param_str parameter onward; with the next
                // line this leaves only its value, e.g. "dnfr" for "...&uc_param_str=dnfr&x=1".
                paramCodes.delete(paramEnd, (url.length() - paramEnd) + paramEnd);
                paramCodes.delete(0, indexOf + "uc_param_str=".length());
                // Codes are consumed two characters at a time, so an odd trailing character is
                // ignored; the uc_param_str parameter itself stays in the result.
                while (paramCodes.length() > 1) {
                    // Only parameters preceded by '&' match, so a listed parameter directly after
                    // '?' is left in place.
                    String paramPrefix = "&" + paramCodes.substring(0, 2) + "=";
                    paramCodes.delete(0, 2);
                    int paramIndex = result.indexOf(paramPrefix);
                    if (paramIndex != -1) {
                        // The end search starts one past the match so the parameter's own leading
                        // '&' is not taken as its end, and the following '&' is kept:
                        // "?x=1&dn=5&fr=2" with code "dn" becomes "?x=1&fr=2".
                        result.delete(paramIndex, findParamEnd(result.toString(), paramIndex + 1));
                    }
                }
                StringBuilder append = new StringBuilder("HUCManager.java resumeUcParamStrForUrl ori Url:{").append(url).append("},result:{");
                append.append(result.toString()).append("}");
                return result.toString();
            }
        }
        return url;
    }

    /**
     * Lazily creates the single shared instance under the class lock.
     */
    public static synchronized HucManager getInstance() {
        HucManager hucManager;
        synchronized (HucManager.class) {
            if (sInstance == null) {
                sInstance = new HucManager();
            }
            hucManager = sInstance;
        }
        return hucManager;
    }

    /**
     * Returns an empty string for a null or unknown key. "clearhuclist" returns the pending list
     * once and resets it, so the next call gives "" until setValue adds more. "RefererList"
     * returns a random entry, and "none" or an empty list gives "".
     */
    public final String getValue(String key) {
        String result = "";
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (key == null) {
            result = "";
        } else if (key.equals("clearhuclist")) {
            if (this.pendingClearList != null) {
                String clearList = this.pendingClearList;
                this.pendingClearList = null;
                result = clearList;
            }
        } else if (key.equals("RefererList") && this.refererList.size() != 0) {
            int nextInt = new Random().nextInt(this.refererList.size());
            result = this.refererList.get(nextInt).equals("none") ? "" : this.refererList.get(nextInt);
        }
        return result;
    }

    /**
     * Edits the map in place. Only requestType 0 can have its Referer replaced; 0 and 1 get the
     * HTML-first Accept list, 3 and 4 keep their Accept header, and every other type gets the
     * second list.
     */
    public final void rewriteHeaders(String url, int requestType, Map<String, String> headers) {
        boolean replaceReferer = false;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (url != null && headers != null && GlobalSettings.getInstance() != null && GlobalSettings.getInstance().getBoolValue("EnableHUC")) {
                // A result of 0 from isResourceAccessible for the request URL turns a switch on.
                // The first switch strips and normalizes headers; the second drops the
                // browser-specific UA header.
                boolean stripHeaders = GlobalSettings.getInstance().isResourceAccessible("ResHUCSwitch1", url) == 0;
                boolean dropUcUserAgent = GlobalSettings.getInstance().isResourceAccessible("ResHUCSwitch1XUA", url) == 0;
                // Replacement is decided from the original Referer before any header changes, and
                // only for network URLs with a non-empty host. The rule is looked up with the key
                // "<url>;<referer host>".
                if (requestType == 0 && headers.containsKey("Referer") && headers.get("Referer").length() > 0) {
                    String referer = headers.get("Referer");
                    if (referer != null && URLUtil.isNetworkUrl(referer)) {
                        String stripAnchor = URLUtil.stripAnchor(referer);
                        try {
                            ParsedUrl2 refererUrl = new ParsedUrl2(stripAnchor);
                            if (refererUrl.host != null && refererUrl.host.length() > 0) {
                                if (GlobalSettings.getInstance().isResourceAccessible("ResHUCRefer", url + ";" + refererUrl.host) == 0) {
                                    replaceReferer = true;
                                }
                            }
                        } catch (ParseException e) {
                            // unparsable referer is kept
                        }
                    }
                }
                // The User-Agent is replaced whenever the feature is enabled, whatever the
                // switches say.
                headers.remove("User-Agent");
                headers.put("User-Agent", GlobalSettings.getInstance().getUserAgent(url, url));
                if (dropUcUserAgent) {
                    headers.remove("X-UCBrowser-UA");
                }
                if (stripHeaders) {
                    headers.remove("Win-Open-Url");
                    headers.remove("X-Z-Ticket");
                    headers.remove("Connection");
                    // Accept and Accept-Language are only rewritten when the request already
                    // carries them; neither is added otherwise.
                    if (headers.containsKey("Accept") && requestType != 3 && requestType != 4) {
                        headers.remove("Accept");
                        if (requestType == 0 || requestType == 1) {
                            headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                        } else {
                            headers.put("Accept", "text/xml,text/html,application/xhtml+xml,image/png,text/plain,*/*;q=0.8");
                        }
                    }
                    if (headers.containsKey("Accept-Language")) {
                        headers.remove("Accept-Language");
                        // With "UBISiIsInterVersion" on only English is sent; otherwise Chinese is
                        // listed first.
                        if (GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion")) {
                            headers.put("Accept-Language", "en-US");
                        } else {
                            headers.put("Accept-Language", "zh-CN, en-US");
                        }
                    }
                }
                if (replaceReferer) {
                    // The old Referer is removed first, so an empty pick ("none" or an empty list)
                    // leaves the request with no Referer at all.
                    headers.remove("Referer");
                    String value = getValue("RefererList");
                    if (value.length() > 0) {
                        headers.put("Referer", value);
                    }
                }
                try {
                    // This step runs after replacement, so a substituted Referer is also checked
                    // against the keywords. Any exception here leaves the Referer as it was.
                    String finalReferer = headers.get("Referer");
                    if (finalReferer != null && finalReferer.length() > 0) {
                        ParsedUrl2 finalRefererUrl = new ParsedUrl2(finalReferer);
                        if (finalRefererUrl.host != null && finalRefererUrl.host.length() > 0 && containsKeyword(finalRefererUrl.host)) {
                            String stripped = stripUcParams(finalReferer);
                            if (stripped.length() > 0) {
                                headers.put("Referer", stripped);
                            }
                        }
                    }
                } catch (Exception e) {
                    // referer left unchanged
                }
            }
        }
    }

    /**
     * For "clearhuclist", a value is appended to the pending list unless it was accepted before,
     * so "a", "b", "a" gives "a,b". For "RefererList", the whole list is replaced by the trimmed
     * comma-separated entries, so " x , none" gives ["x", "none"]. A null key or value, or any
     * other key, is ignored.
     */
    public final void setValue(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (key != null && value != null) {
            if (key.equals("clearhuclist")) {
                if (!this.clearListEntries.contains(value)) {
                    if (this.pendingClearList == null) {
                        this.pendingClearList = value;
                    } else {
                        this.pendingClearList += "," + value;
                    }
                    this.clearListEntries.add(value);
                }
            } else if (key.equals("RefererList")) {
                this.refererList.clear();
                String[] split = value.split(",");
                for (int i = 0; i < split.length; i++) {
                    this.refererList.add(split[i].trim());
                }
            }
        }
    }

    /**
     * Replaces the keyword set from a "^^"-separated list. Each part is lower-cased and trimmed,
     * and parts shorter than two characters are dropped, so "Foo^^ a ^^Bar" gives {"foo", "bar"}.
     */
    public final void setKeywords(String keywordList) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String[] split = keywordList.split("\\^\\^");
        this.keywords.clear();
        for (int i = 0; i < split.length; i++) {
            String trim = split[i].toLowerCase().trim();
            if (trim.length() > 1) {
                this.keywords.add(trim);
            }
        }
    }
}
