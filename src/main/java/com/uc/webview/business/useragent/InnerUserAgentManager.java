/*
 * Picks the User-Agent and Accept header strings for a request host. Static maps hold UA strings
 * by type, plus host keys used by the international build. Instance lists hold host fragments for
 * the HUC, China-special, whitelist, international-special and simple-UA checks. resolveUserAgent
 * tries, in order: the HUC list, the China-special list, then for international builds the
 * whitelist or the international-special list. Otherwise it makes the setting-based choice, where
 * simple-page mode and then quick mode come before the UserAgentType setting. Setters and getters
 * use the same instance lock.
 */
package com.uc.webview.business.useragent;

import android.os.Build;
import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.IUserAgent;
import com.uc.webview.business.header.HucManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

public final class InnerUserAgentManager implements IUserAgent
{
    /**
     * This flag belongs to the instance, and getUcBrowserUserAgent resets it on every call.
     */
    private boolean debugEnabled = false;
    
    private static InnerUserAgentManager instance = null;
    /**
     * Refreshed from UBISiIsInterVersion on each resolveUserAgent call; the other methods read
     * whatever value the last resolve left, which is false before the first one.
     */
    private static boolean interVersion = false;
    /**
     * True by default; addSimpleUaHosts switches it off or back on.
     */
    private static boolean simpleUaEnabled = true;
    /**
     * Built on first use in simple-page mode, then cached, so later changes to the device model or
     * the version setting are not picked up.
     */
    private static String simpleUserAgent = null;
    /**
     * Returned by getAcceptHeader only in simple-page mode.
     */
    private static String acceptHeader = "application/vnd.wap.xhtml+xml,application/xml,text/vnd.wap.wml,"
            + "text/html,application/xhtml+xml,image/jpeg;q=0.5,image/png;q=0.5,image/gif;q=0.5,image/*;"
            + "q=0.6,video/*,audio/*,*/*;q=0.6";

    /**
     * setUserAgent lowercases the keys. Besides UA type names, the map holds "uc_"-prefixed HUC
     * entries and China-special entries keyed by host fragment.
     */
    private static HashMap<String, String> uaMap = new HashMap<String, String>();
    /**
     * setUserAgentHost lowercases keys and values; each value is then used as a uaMap key through
     * getUaValue.
     */
    private static HashMap<String, String> hostUaMap = new HashMap<String, String>();

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create only
     * one instance.
     */
    public static synchronized InnerUserAgentManager getInstance()
    {
        if (instance == null)
        {
            instance = new InnerUserAgentManager();
        }
        return instance;
    }

    /*
     * Inter业务项
     */
    private final String hucSpecialListKey = "hucspecialhostlist";
    /**
     * These keys are compared with the lowercased listType in setUserAgentControlList.
     */
    private final String chinaSpecialListKey = "chinaspecialhostlist";
    private final String vodafoneWhitelistKey = "vodafonewhitelist";
    private final String interSpecialListKey = "interspecialhostlist";
    private final String interOtherHostKey = "interotherhost";
    private final String disabledKey = "disabled";
    /**
     * The regex matches a literal "^^", the separator used by addSimpleUaHosts.
     */
    private final String splitRegex = "\\^\\^";

    /**
     * These are the values of the UserAgentType setting. As constant ints they can serve as case
     * labels in getUserAgentBySetting.
     */
    private final int uaTypeNone = 0;
    private final int uaTypeDefault = 1;
    private final int uaTypeChrome = 2;
    private final int uaTypeIphone = 3;
    private final int uaTypeSurfing = 4;

    /**
     * setUserAgentControlList replaces these lists with the caller's Vector itself, not a copy.
     * simpleUaHosts only grows, through addSimpleUaHosts.
     */
    private List<String> hucSpecialHosts = new ArrayList<String>();
    private List<String> chinaSpecialHosts = new ArrayList<String>();
    private List<String> vodafoneWhiteList = new ArrayList<String>();
    private List<String> interSpecialHosts = new ArrayList<String>();
    private List<String> simpleUaHosts = new ArrayList<String>();

    private InnerUserAgentManager()
    {
    }

    /**
     * Called from addSimpleUaHosts while the lock is already held; Java monitors are reentrant, so
     * this does not block.
     */
    private synchronized void setSimpleEnabled(boolean enabled)
    {
        simpleUaEnabled = enabled;
    }

    private void dumpDebugInfo()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            if (debugEnabled)
            {
                for (Iterator<String> iterator = uaMap.keySet().iterator(); iterator
                        .hasNext();)
                {
                    String key = iterator.next();
                    new StringBuilder("UA_DEBUG====UABASICINFO====mMapUAValue:key:")
                            .append(key).append(", value:")
                            .append(uaMap.get(key));
                }
                for (Iterator<String> iterator = hostUaMap.keySet().iterator(); iterator
                        .hasNext();)
                {
                    String key = iterator.next();
                    new StringBuilder("UA_DEBUG====UABASICINFO====mMapUAHost:key:")
                            .append(key).append(", value:")
                            .append(hostUaMap.get(key));
                }
                new StringBuilder(
                        "UA_DEBUG====UABASICINFO====mHUCSpecialList:")
                        .append(hucSpecialHosts);
                new StringBuilder(
                        "UA_DEBUG====UABASICINFO====mChinaSpecialList:")
                        .append(chinaSpecialHosts);
                new StringBuilder("UA_DEBUG====UABASICINFO====mVodafoneList:")
                        .append(vodafoneWhiteList);
                new StringBuilder(
                        "UA_DEBUG====UABASICINFO====mInterSpecialList:")
                        .append(interSpecialHosts);
                new StringBuilder("UA_DEBUG====UABASICINFO====mSimpleUAList:")
                        .append(simpleUaHosts);
            }
        }
    }

    /*
     * 国际特有函数
     */
    private String getInterOtherUserAgent()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // International builds use the host map's "interotherhost" entry as the uaMap key.
            // Otherwise the setting-based UA is used with an empty host. Since empty fragments are
            // never added, an empty host matches no simple-UA fragment.
            if (interVersion)
            {
                return getUaValue(hostUaMap.get(interOtherHostKey));
            } else
            {
                return getUserAgentBySetting("");
            }
        }
    }

    private String getChinaSpecialUserAgent(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            int size = chinaSpecialHosts.size();
            for (int i = 0; i < size; i++)
            {
                // This is a substring match, and the first matching fragment wins; the fragment
                // itself is the uaMap key. If the key has no entry the result is null, and
                // resolveUserAgent moves on to its next rule.
                if (host.contains(chinaSpecialHosts.get(i)))
                {
                    return uaMap.get(chinaSpecialHosts.get(i));
                }
            }
            return null;
        }
    }

    private String getHucUserAgent(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // Consulted only when EnableHUC is set; the uaMap key is "uc_" plus the matched
            // fragment.
            if (GlobalSettings.getInstance()
                    .getBoolValue("EnableHUC"))
            {
                int size = hucSpecialHosts.size();
                for (int i = 0; i < size; i++)
                {
                    if (host.contains(hucSpecialHosts.get(i)))
                    {
                        return uaMap.get("uc_"
                                + hucSpecialHosts.get(i));
                    }
                }
            }
            return null;
        }
    }

    private String getInterSpecialUserAgent(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            int size = interSpecialHosts.size();
            for (int i = 0; i < size; i++)
            {
                if (host.contains(interSpecialHosts.get(i)))
                {
                    return getUaValue(hostUaMap.get(interSpecialHosts
                            .get(i)));
                }
            }
            // With no match, the "interotherhost" entry is used. getUaValue returns "" for unknown
            // keys, so this method never returns null.
            return getUaValue(hostUaMap.get(interOtherHostKey));
        }
    }

    private String getUserAgentBySetting(String dochost)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Precedence: the simple UA if one applies, then the default UA in quick mode, then the
        // UserAgentType setting; unknown setting values fall back to the default.
        String userAgent = getSimpleUserAgent(dochost);
        if (userAgent != null)
        {
            if (debugEnabled)
            {
                new StringBuilder(
                        "UA_DEBUG====InnerUserAgentManager, getUserAgentBySetting, dochost:")
                        .append(dochost).append(", getSimpleUserAgent:")
                        .append(userAgent);
            }
        } else if (isQuickMode())
        {
            userAgent = getUaValue("mobileuadefault");
        } else
        {
            int userAgentSetting = GlobalSettings.getInstance()
                    .getIntValue("UserAgentType");
            switch (userAgentSetting)
            {
            case uaTypeNone:
                userAgent = getUaValue("mobileuanone");
                break;
            case uaTypeDefault:
                userAgent = getUaValue("mobileuadefault");
                break;
            case uaTypeChrome:
                userAgent = getUaValue("mobileuachrome");
                break;
            case uaTypeIphone:
                userAgent = getUaValue("mobileuaiphone");
                break;
            case uaTypeSurfing:
                userAgent = getUaValue("mobileuasurfing");
                break;
            default:
                userAgent = getUaValue("mobileuadefault");
            }
        }
        return userAgent;
    }

    private boolean isVodafoneHost(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (Pattern.compile("[a-z]").matcher(host).find())
        {
            synchronized (this)
            {
                int size = vodafoneWhiteList.size();
                for (int i = 0; i < size; i++)
                {
                    if (host.endsWith(vodafoneWhiteList.get(i)))
                    {
                        return true;
                    }
                }
            }
        } else
        {
            synchronized (this)
            {
                int size = vodafoneWhiteList.size();
                for (int i = 0; i < size; i++)
                {
                    if (host.startsWith(vodafoneWhiteList.get(i)))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String getSimpleUserAgent(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String userAgent = null;
        synchronized (this)
        {
            // Returns null, letting the caller fall through, when simple-page mode is off or the
            // host contains an excluded fragment.
            if (isSimplePageMode())
            {
                for (int j = 0; j < simpleUaHosts.size(); j++)
                {
                    if (host.contains(simpleUaHosts.get(j)))
                    {
                        userAgent = null;
                        return userAgent;
                    }
                }
                if (TextUtils.isEmpty(simpleUserAgent))
                {
                    String mobileModel = Build.MODEL;
                    String applicationVersion = GlobalSettings.getInstance()
                            .getStringValue("UBISiVersion");
                    // The cached string is built from a fixed template, Build.MODEL and the
                    // UBISiVersion setting.
                    String simpleUa = "UCWEB/2.0 (MIDP-2.0; U; zh-CN; ";
                    simpleUa = simpleUa + mobileModel;
                    simpleUa = simpleUa + ") U2/1.0.0 UCBrowser/";
                    simpleUa = simpleUa + applicationVersion;
                    simpleUa = simpleUa + "  U2/1.0.0 Mobile";
                    simpleUserAgent = simpleUa;
                }
                userAgent = simpleUserAgent;
            }
        }
        return userAgent;
    }

    /**
     * Unknown types give "" rather than null. The lookup is case-sensitive while stored keys are
     * lowercase, so callers must pass lowercase types.
     */
    public final String getUaValue(String uaType)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            String value = "";
            if (uaMap.containsKey(uaType))
            {
                value = uaMap.get(uaType);
            }
            return value;
        }
    }

    public final String resolveUserAgent(String domain, String fullUri)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Refreshes the static flag that isQuickMode, isSimplePageMode and getInterOtherUserAgent
        // read later.
        interVersion = GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion");
        String host = domain;
        // A non-empty fullUri replaces domain, so the contains checks run against the whole URI;
        // getUserAgent passes the same value for both.
        if (!TextUtils.isEmpty(fullUri))
        {
            host = fullUri;
        }

        //计算User-Agent
        String userAgent = null;
        if (TextUtils.isEmpty(host))
        {
            userAgent = getInterOtherUserAgent();
        } else
        {
            String lowerCaseHost = host.toLowerCase(Locale.ENGLISH);
            // A null result, not "", is what moves on from the HUC step to the China-special step
            // and then to the build-type rules.
            if ((userAgent = getHucUserAgent(lowerCaseHost)) != null)
            {
                if (debugEnabled)
                {
                    new StringBuilder(
                            "UA_DEBUG====InnerUserAgentManager, HUC getUserAgent(")
                            .append(lowerCaseHost).append(") =")
                            .append(userAgent);
                }
            } else if ((userAgent = getChinaSpecialUserAgent(lowerCaseHost)) != null)
            {
                if (debugEnabled)
                {
                    new StringBuilder(
                            "UA_DEBUG====InnerUserAgentManager, Special UA getUserAgent(")
                            .append(lowerCaseHost).append(") =")
                            .append(userAgent);
                }
            } else if (interVersion)
            {
                if (isVodafoneHost(lowerCaseHost))
                {
                    userAgent = getUaValue("vodafoneua");
                } else
                {
                    userAgent = getInterSpecialUserAgent(lowerCaseHost);
                }
            } else
            {
                userAgent = getUserAgentBySetting(lowerCaseHost);
            }
        }

        return userAgent;
    }

    public final void addSimpleUaHosts(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            if (!TextUtils.isEmpty(host))
            {
                String lowerCaseList = host.toLowerCase(Locale.ENGLISH);
                // Input that begins with "disabled" only turns simple mode off. Otherwise the mode
                // is enabled, and each trimmed, non-empty "^^"-separated fragment is appended in
                // lowercase: "A.com^^ b.net" adds "a.com" and "b.net". Duplicates are kept, and
                // the list is never cleared here.
                if (lowerCaseList.startsWith(disabledKey))
                {
                    setSimpleEnabled(false);
                } else
                {
                    setSimpleEnabled(true);
                    String[] split = lowerCaseList.split(splitRegex);
                    for (int i = 0; i < split.length; i++)
                    {
                        host = split[i].trim();
                        if (!TextUtils.isEmpty(host))
                        {
                            simpleUaHosts.add(host);
                        }
                    }
                }
            }
        }
    }

    public final boolean isQuickMode()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean ret = false;
        synchronized (this)
        {
            // Quick mode applies only outside international builds, and only when IsQuickMode is
            // exactly 1.
            if (!interVersion
                    && 1 == GlobalSettings.getInstance().getIntValue("IsQuickMode"))
            {
                ret = true;
            }
        }
        return ret;
    }

    public final String getAcceptHeader(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // Outside simple mode the header is "". An empty host gets the header, and a host
            // containing a simple-UA fragment gets "".
            if (!isSimplePageMode())
            {
                return "";
            }
            if (TextUtils.isEmpty(host))
            {
                return acceptHeader;
            }
            for (int i = 0; i < simpleUaHosts.size(); i++)
            {
                if (host.contains(simpleUaHosts.get(i)))
                {
                    return "";
                }
            }
            return acceptHeader;
        }
    }

    public final boolean isSimplePageMode()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean ret = true;
        synchronized (this)
        {
            // Simple-page mode needs all three: the enabled flag, a non-international build and
            // PagePreferSimple.
            if (!simpleUaEnabled || interVersion
                    || !GlobalSettings.getInstance().getBoolValue("PagePreferSimple"))
            {
                ret = false;
            }
        }
        return ret;
    }

    public final String getUcBrowserUserAgent(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        debugEnabled = false;
        dumpDebugInfo();

        // This works opposite to getAcceptHeader: in simple mode the value is returned only for
        // hosts that contain a simple-UA fragment, otherwise "". Outside simple mode it is always
        // returned.
        if (isSimplePageMode())
        {
            boolean isSimpleUaAllowed = false;
            if (!TextUtils.isEmpty(host))
            {
                for (int i = 0; i < simpleUaHosts.size(); i++)
                {
                    if (host.contains(simpleUaHosts.get(i)))
                    {
                        isSimpleUaAllowed = true;
                        break;
                    }
                }
            }
            if (!isSimpleUaAllowed)
            {
                return "";
            }
        }
        return getUaValue("xucbrowserua");
    }

    @Override
    public final String getHUCStringValue(String domain)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The value comes straight from HucManager; the debug block only builds a message.
        String value = HucManager.getInstance().getValue(domain);
        if(debugEnabled)
        {
            new StringBuilder(
                    "UA_DEBUG====InnerUserAgentManager, getHUCStringValue(")
                    .append(domain).append(") =")
                    .append(value);
        }
        return value;
    }

    @Override
    public final String getUserAgent(String host)
    {
        // Passes the host as both domain and full URI.
        return resolveUserAgent(host, host);
    }

    @Override
    public final void setHUCList(String listName, String huc)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (debugEnabled)
        {
            new StringBuilder(
                    "UA_DEBUG====InnerUserAgentManager, setHUCList(")
                    .append(listName).append(", ")
                    .append(huc).append(")");
        }
        // A null name or value is ignored.
        if (listName != null && huc != null)
        {
            HucManager.getInstance().setValue(listName, huc);
        }
    }

    @Override
    public final void setUserAgent(String uaType, String uaValue)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            if (debugEnabled)
            {
                new StringBuilder(
                        "UA_DEBUG====InnerUserAgentManager, setUserAgent, uaType:")
                        .append(uaType).append(", uaValue:")
                        .append(uaValue);
            }
            // The key is lowercased and the value is stored as given; uaType must not be null.
            uaMap.put(uaType.toLowerCase(Locale.ENGLISH), uaValue);
        }
    }

    @Override
    public final void setUserAgentControlList(String listType, Vector<String> uaControlList)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            String lowerCase = listType.toLowerCase(Locale.ENGLISH);
            if (debugEnabled)
            {
                new StringBuilder(
                        "UA_DEBUG====InnerUserAgentManager, setUserAgentControlList, listType:")
                        .append(lowerCase).append(", uaControlList:")
                        .append(uaControlList);
            }
            // Unknown list types are ignored. The Vector is stored directly, so later changes the
            // caller makes to it show here.
            if (lowerCase.equals(hucSpecialListKey))
            {
                hucSpecialHosts = uaControlList;
            } else if (lowerCase.equals(chinaSpecialListKey))
            {
                chinaSpecialHosts = uaControlList;
            } else if (lowerCase.equals(vodafoneWhitelistKey))
            {
                vodafoneWhiteList = uaControlList;
            } else if (lowerCase.equals(interSpecialListKey))
            {
                interSpecialHosts = uaControlList;
            }
        }
    }

    @Override
    public final void setUserAgentHost(String uaType, String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            if (debugEnabled)
            {
                new StringBuilder(
                        "UA_DEBUG====InnerUserAgentManager, setUserAgentHost[International Version Use], host:")
                        .append(uaType).append(", uaType:")
                        .append(host);
            }
            // Both the key and the host are lowercased before being stored; uaType and host must
            // not be null.
            hostUaMap.put(uaType.toLowerCase(Locale.ENGLISH), host.toLowerCase(Locale.ENGLISH));
        }
    }
}
