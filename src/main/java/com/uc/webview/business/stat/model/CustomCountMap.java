/*
 * Keeps integer counts per free-form name under the CORE_CUSTOM_STAT category and the key
 * "custom". add and increment change single names, merge folds in another map by summing per name,
 * and getContent flattens the map to text. copy gives a fully separate map, while copyAndTransfer
 * leaves this object with a fresh empty one.
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatItem;

import java.util.HashMap;
import java.util.Map;

public final class CustomCountMap extends StatItem {

    private Map<String, Integer> counts = new HashMap<String, Integer>();

    public CustomCountMap() {
        setType(StatCategory.CORE_CUSTOM_STAT);
        setKey("custom");
    }

    @Override
    public final void merge(StatItem item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Assumes item is a CustomCountMap; any other type throws ClassCastException. Names
        // already present get the two counts summed, so 3 here and 2 there give 5, and new names
        // take the other map's count.
        Object[] arr = ((CustomCountMap) item).counts.keySet().toArray();

        for (int i = 0; i < arr.length; i++) {
            String key = (String) arr[i];

            if (this.counts.containsKey(key)) {
                int old = this.counts.get(key);
                this.counts.put(key, old
                        + ((CustomCountMap) item).counts.get(key));
            } else {
                this.counts.put(key, ((CustomCountMap) item).counts.get(key));
            }
        }
    }

    public final void add(String key, int countToAdd) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Null or empty names are dropped, so every stored name is non-empty; a negative
        // countToAdd lowers the count.
        if (key == null || key.length() == 0) {
            return;
        }

        if (counts.containsKey(key)) {
            int old = counts.get(key);
            counts.put(key, old + countToAdd);
        } else {
            counts.put(key, countToAdd);
        }
    }

    @Override
    public final byte[] encodeBody() {
        return null;
    }

    @Override
    public final int itemCount() {
        return 0;
    }

    public final void increment(String key) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        if (key == null || key.length() == 0) {
            return;
        }
        if (counts.containsKey(key)) {
            int old = counts.get(key);
            counts.put(key, old + 1);
        } else {
            counts.put(key, 1);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public final String getContent() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        StringBuilder report = new StringBuilder();

        // Each pair is written as "name,count|", so {a=2} gives "a,2|"; pair order follows HashMap
        // iteration and is not fixed, and an empty map gives "".
        for (Map.Entry<String, Integer> countsEntry : counts.entrySet()) {

            Object o1 = countsEntry.getKey();
            Object o2 = countsEntry.getValue();

            if (o1 != null && o2 != null) {
                String tmp1 = o1.toString();
                if (tmp1.length() > 0) {
                    report.append(tmp1).append(",")
                            .append(o2.toString()).append("|");
                }
            }
        }
        return report.toString();
    }

    @Override
    public final void reset() {
        counts.clear();
    }

    @Override
    public final StatItem copy() throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        CustomCountMap item = (CustomCountMap) super.copy();
        // A new map with its own entries keeps later changes on either object apart.
        item.counts = new HashMap<String, Integer>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            item.counts.put(e.getKey(), new Integer(e.getValue()));
        }
        return item;
    }

    @Override
    public final StatItem copyAndTransfer() throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        StatItem item = super.copyAndTransfer();
        // After the base class makes its copy, this object starts over with an empty map.
        counts = new HashMap<String, Integer>();
        return item;
    }

    @Override
    public final long getSize() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        return 0;
    }
}
