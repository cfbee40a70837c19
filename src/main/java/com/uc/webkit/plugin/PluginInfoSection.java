/*
 * Holds one named section of key/value pairs and renders it as ini-style text: a bracketed name
 * line followed by one key=value line per entry. Entries are emitted in HashMap iteration order
 * rather than insertion order, and putting an existing key replaces its earlier value.
 */
package com.uc.webkit.plugin;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 组件信息段
 */
public final class PluginInfoSection
{
    private String name;
    private HashMap< String, String > entries = new HashMap< String, String >();
    
    public PluginInfoSection(String secName) {
    	name = secName;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void put(String key, String value) {
        entries.put(key, value);
    }
    
    @Override
    public final String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String ret = "[" + name + "]\n";
        Iterator< Map.Entry< String, String > > iter = entries.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry< String, String > e = iter.next();
            String line = e.getKey() + "=" + e.getValue() + "\n";
            ret += line;
        }
        return ret;
    }
}
