/*
 * Orders map entries of statistics items for CoreStatManager's upload and serialization passes.
 * Keys whose Priority in priorityMap has the larger ordinal come first, and a key with no priority
 * counts as LOW. Among equal priorities, the smaller item by getSize comes first.
 */
package com.uc.webview.business.stat.serial;

import java.util.Comparator;
import java.util.Map;

@SuppressWarnings("rawtypes")
final class PriorityComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        @SuppressWarnings("unchecked")
        Map.Entry<String, StatItem> e = (Map.Entry<String, StatItem>) a;
        @SuppressWarnings("unchecked")
        Map.Entry<String, StatItem> e2 = (Map.Entry<String, StatItem>) b;
        int l1 = Priority.LOW.ordinal();
        Priority val1 = CoreStatManager.priorityMap.get(e.getKey());
        Priority val2 = CoreStatManager.priorityMap.get(e2.getKey());
        if (val1 != null) {
            l1 = val1.ordinal();
        }
        int l2 = Priority.LOW.ordinal();
        if (val2 != null) {
            l2 = val2.ordinal();
        }
        if (l2 == l1) {
            return (int) (e.getValue().getSize() - e2.getValue().getSize());
        } else {
            // Positive when b ranks higher, so b sorts ahead of a.
            return l2 - l1;
        }
    }

}
