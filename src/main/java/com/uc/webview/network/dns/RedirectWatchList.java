/*
 * Holds redirect rules loaded from a configuration string and answers two questions: whether a
 * host is covered by any rule, and whether a redirect to a given target is allowed. loadWatchList
 * fills two maps from host to a target-to-action map. exactRules takes items without "*", and
 * suffixRules takes items containing "*" with the leading "*" removed. Both queries look up the
 * lower-cased host directly and then fall back to scanning suffix keys that start with ".". All
 * access is synchronized on the shared instance.
 */
package com.uc.webview.network.dns;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

public final class RedirectWatchList
{
    /**
     * Created on first use by getInstance.
     */
    static RedirectWatchList instance;
    /**
     * Maps host to (target to action); only action 1 counts as allowed.
     */
    private HashMap<String, HashMap<String, Integer>> exactRules = new HashMap<>();
    private HashMap<String, HashMap<String, Integer>> suffixRules = new HashMap<>();

    public static synchronized RedirectWatchList getInstance()
    {
        if (instance == null)
            instance = new RedirectWatchList();
        return instance;
    }

    // Returns 1 when the host has no exact rule and matches no ".suffix" rule, otherwise 0.
    public final int isHostNotWatched(String host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int result = 0;
        synchronized (this)
        {
            String lowerHost = host.toLowerCase();
            // A host that is a key in either map counts as watched, even when its suffix key has
            // no leading dot.
            if ((this.exactRules.get(lowerHost) == null) && (this.suffixRules.get(lowerHost) == null))
            {
                result = 1;
                for (Map.Entry<String, HashMap<String, Integer>> entry : this.suffixRules.entrySet())
                {
                    String key = entry.getKey();
                    // Only keys with a leading dot are scanned, so the key ".x.com" matches
                    // "a.x.com" but not "x.com" itself.
                    if (key.startsWith(".") && host.endsWith(key))
                    {
                        result = 0;
                        break;
                    }
                }
            }
        }
        return result;
    }

    // Returns 0 when a rule allows (action 1) the redirect from host to target, otherwise 1.
    public final int isRedirectBlocked(String host, String target)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            String lowerHost = host.toLowerCase();
            // An exact rule needs the target to equal the stored target. Any action other than 1
            // falls through to the suffix rules rather than blocking at once.
            HashMap<String, Integer> exactTargets = this.exactRules.get(lowerHost);
            if (exactTargets != null)
            {
                Integer action = exactTargets.get(target);
                if ((action != null) && (action.intValue() == 1))
                    return 0;
            }
            new StringBuilder("unexp redirect isIn302WatchingList host=").append(host).append(",target=").append(target);
            // A direct suffix key is tried first, then the first dotted key that matches. HashMap
            // order is not defined, so when several suffix keys match, which one is used is not
            // fixed.
            HashMap<String, Integer> targets = this.suffixRules.get(lowerHost);
            if (targets == null)
            {
                for (Map.Entry<String, HashMap<String, Integer>> entry : this.suffixRules.entrySet())
                {
                    String key = entry.getKey();
                    if (key.startsWith(".") && host.endsWith(key))
                    {
                        targets = entry.getValue();
                        break;
                    }
                }
            }
            if (targets != null)
            {
                Integer action = targets.get(target);
                // A stored entry for this exact target decides on its own: any action other than 1
                // blocks without trying the target suffixes.
                if (action != null)
                {
                    if (action.intValue() == 1)
                        return 0;
                }
                else
                {
                    // Otherwise, any stored target suffix with action 1 allows the redirect; for
                    // example, the stored ".cdn.com" allows "x.cdn.com".
                    for (Map.Entry<String, Integer> entry : targets.entrySet())
                    {
                        if (target.endsWith(entry.getKey()) && (entry.getValue().intValue() == 1))
                            return 0;
                    }
                }
            }
            return 1;
        }
    }

    // Items are separated by "^^", each item is "host;target;action"; a "*" marks suffix rules.
    public final void loadWatchList(String rules)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // For example, "a.com;b.com;1^^*.x.com;*.y.com;1" gives the exact rule a.com→{b.com:1}
            // and the suffix rule .x.com→{.y.com:1}.
            String[] items = rules.split("\\^\\^");
            for (int i = 0; i < items.length; i++)
            {
                String item = items[i].toLowerCase().trim();
                // Blank items are skipped and items without exactly three fields are ignored. A
                // non-numeric action throws NumberFormatException out of the method, and items
                // before it stay applied.
                if (item.equals(""))
                    continue;
                if (!item.contains("*"))
                {
                    String[] fields = item.split(";");
                    if (fields.length == 3)
                    {
                        String ruleHost = fields[0];
                        String ruleTarget = fields[1];
                        int action = Integer.parseInt(fields[2]);
                        HashMap<String, Integer> targets = this.exactRules.get(ruleHost);
                        if (targets == null)
                            targets = new HashMap<>();
                        new StringBuilder("unexp redirect append302WatchingList_Item target=").append(ruleTarget)
                                .append(",action=").append(action);
                        // A later item for the same host and target overwrites the earlier action;
                        // rules build up across calls and are never cleared here.
                        targets.put(ruleTarget, action);
                        this.exactRules.put(ruleHost, targets);
                    }
                }
                else
                {
                    String[] fields = item.split(";");
                    if (fields.length == 3)
                    {
                        String ruleHost = fields[0];
                        String ruleTarget = fields[1];
                        if (ruleHost.startsWith("*"))
                            ruleHost = ruleHost.substring(1);
                        if (ruleTarget.startsWith("*"))
                            ruleTarget = ruleTarget.substring(1);
                        int action = Integer.parseInt(fields[2]);
                        HashMap<String, Integer> targets = this.suffixRules.get(ruleHost);
                        if (targets == null)
                            targets = new HashMap<>();
                        targets.put(ruleTarget, action);
                        new StringBuilder("unexp redirect append302WatchingList2_Item target=").append(ruleTarget)
                                .append(",action=").append(action);
                        this.suffixRules.put(ruleHost, targets);
                    }
                }
            }
        }
    }
}
