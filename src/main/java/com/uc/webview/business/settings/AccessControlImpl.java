/*
 * Keeps in-memory maps from a config id to key-to-state entries and answers lookups from them.
 * Shell-level plugin and resource checks and country policy edits are passed on to other
 * singletons. applyControl, reached from BusinessRuleManager, either drops an id's whole map (op
 * 1) or writes one entry whose state is picked from the registry's int for the core key (op 2).
 * addPolicy is the only path that creates an id's map, and getCachedPolicy returns 2 when nothing
 * is stored. Every read and write of the cache holds the instance lock.
 */
package com.uc.webview.business.settings;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.IAccessControl;

import com.uc.webview.business.e.CdListRegistry;

import java.util.HashMap;

public final class AccessControlImpl implements IAccessControl {
    private static AccessControlImpl sInstance = null;
    /**
     * The outer key is a config id and the inner key a domain or key name; values are the states
     * written by putCache or addPolicy.
     */
    private final HashMap<String, HashMap<String, Integer>> cache = new HashMap<>();

    private AccessControlImpl() {
    }

    public static synchronized AccessControlImpl getInstance() {
        AccessControlImpl accessControlImpl;
        synchronized (AccessControlImpl.class) {
            // Created lazily under the class lock. The method is already synchronized on the
            // class, so the inner block takes the same monitor a second time.
            if (sInstance == null) {
                sInstance = new AccessControlImpl();
            }
            accessControlImpl = sInstance;
        }
        return accessControlImpl;
    }

    /**
     * With no shell instance registered the result falls back to 2, the same value getCachedPolicy
     * uses for "nothing stored".
     */
    public static int checkPluginAccess(String pkg, String interfaceString) {
        if (IAccessControl.ShellAccessControl.getInstance() != null) {
            return IAccessControl.ShellAccessControl.getInstance().isPluginAccessible(pkg, interfaceString);
        }
        return 2;
    }

    private void putCache(String configId, String domain, int isAccessible) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Only updates an id whose map already exists. After clearAccessControlCache removes
            // an id, applyRule writes for it are dropped until addPolicy creates the map again.
            if (this.cache.containsKey(configId)) {
                this.cache.get(configId).put(domain, Integer.valueOf(isAccessible));
            }
        }
        return;
    }

    /**
     * Unlike checkPluginAccess, the fallback here is 0 rather than 2.
     */
    public static int checkResourceAccess(String plugin, String pkgName) {
        if (IAccessControl.ShellAccessControl.getInstance() != null) {
            return IAccessControl.ShellAccessControl.getInstance().isResourceAccessible(plugin, pkgName);
        }
        return 0;
    }

    private synchronized void applyRule(String coreKey, String content) {
        // A registry int of 0 means the key is unknown and nothing changes. Example: int 1 stores
        // state 0 for content, 2 and 3 both store 1, and any other non-zero int removes the whole
        // map for coreKey.
        int sid = CdListRegistry.getCoreIntValue(coreKey);
        if (sid != 0) {
            switch (sid) {
                case 1:
                    putCache(coreKey, content, 0);
                    break;
                case 2:
                    putCache(coreKey, content, 1);
                    break;
                case 3:
                    putCache(coreKey, content, 1);
                    break;
                default:
                    clearAccessControlCache(coreKey);
                    break;
            }
        }
    }

    public final int getCachedPolicy(String pkg, String key) {
        int retValue;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Returns 2 both when the id has no map and when the key is missing from it, so a
            // caller cannot tell these cases apart.
            if (!this.cache.containsKey(pkg)) {
                retValue = 2;
            } else {
                Integer ret = this.cache.get(pkg).get(key);
                if (ret == null) {
                    retValue = 2;
                } else {
                    retValue = ret.intValue();
                }
            }
        }
        return retValue;
    }

    public final void applyControl(int opCode, String cdKey, String param) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // A null or empty core key makes the call a no-op. Op 1 drops the core key's map, op 2
            // applies param as one rule, and any other op does nothing.
            String coreKey = CdListRegistry.getCoreKey(cdKey);
            if (!(coreKey == null || coreKey.equals(""))) {
                if (opCode == 1) {
                    clearAccessControlCache(coreKey);
                } else if (opCode == 2) {
                    applyRule(coreKey, param);
                }
            }
        }
        return;
    }

    public final void addPolicy(String id, String keyName, int state) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Key names must be 1 to 128 characters, and longer or empty ones are ignored without
            // error; a null keyName throws. An existing key is overwritten, and the first key for
            // an id creates that id's map.
            if (keyName.length() <= 128) {
                if (keyName.length() > 0) {
                    if (this.cache.containsKey(id)) {
                        this.cache.get(id).put(keyName, Integer.valueOf(state));
                    } else {
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put(keyName, Integer.valueOf(state));
                        this.cache.put(id, map);
                    }
                }
            }
        }
        return;
    }

    @Override
    public final boolean appendAccessiblePolicy(String countryCode, String operator, int policy) {
        // Policy edits go straight to GlobalSettings and never touch the cache, so getCachedPolicy
        // does not reflect them.
        return GlobalSettings.getInstance().appendAccessiblePolicy(countryCode, operator, policy);
    }

    @Override
    public final synchronized void clearAccessControlCache(String udcId) {
        this.cache.remove(udcId);
    }

    @Override
    public final boolean removeAccessiblePolicy(String countryCode, String provider) {
        return GlobalSettings.getInstance().removeAccessiblePolicy(countryCode, provider);
    }
}
