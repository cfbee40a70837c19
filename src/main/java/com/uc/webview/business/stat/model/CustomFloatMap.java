/*
 * Keeps float totals per free-form name under the CORE_CUSTOM_STAT category and the key "custom",
 * the float counterpart of the integer count map. add accumulates single names, merge sums another
 * map in per name, and getContent prints each total cut to an int. copy builds a separate map,
 * while copyAndTransfer leaves this object with an empty one.
 */
package com.uc.webview.business.stat.model;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.StatItem;

import java.util.HashMap;
import java.util.Map;

public final class CustomFloatMap extends StatItem {

    private Map<String, Float> floats = new HashMap<String, Float>();

    public CustomFloatMap() {
        setType(StatCategory.CORE_CUSTOM_STAT);
        setKey("custom");
    }

    @Override
    public final void merge(StatItem item) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // item must be a CustomFloatMap or the cast throws ClassCastException; shared names are
        // summed and new names are copied over.
        Object[] arr = ((CustomFloatMap) item).floats.keySet().toArray();

        for (int i = 0; i < arr.length; i++) {
            String key = (String) arr[i];

            if (this.floats.containsKey(key)) {
                float old = this.floats.get(key);
                this.floats.put(key, old
                        + ((CustomFloatMap) item).floats.get(key));
            } else {
                this.floats.put(key, ((CustomFloatMap) item).floats.get(key));
            }
        }
    }

    public final void add(String key, float amount) {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        // Null or empty names are ignored, and a negative amount lowers the total.
        if (key == null || key.length() == 0) {
            return;
        }
        if (floats.containsKey(key)) {
            float old = floats.get(key);
            floats.put(key, old + amount);
        } else {
            floats.put(key, amount);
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

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public final String getContent() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        StringBuilder report = new StringBuilder();

        for (Map.Entry<String, Float> floatsEntry : floats.entrySet()) {

            Object o1 = floatsEntry.getKey();
            Object o2 = floatsEntry.getValue();

            if (o1 != null && o2 != null) {
                String tmp1 = o1.toString();
                if (tmp1.length() > 0) {
                    // intValue truncates toward zero, so 2.7 prints as "2" and -1.5 as "-1"; each
                    // pair is "name,value|" in HashMap order.
                    String tmp2 = String.valueOf(((Float) o2).intValue());
                    report.append(tmp1).append(",").append(tmp2).append("|");
                }
            }
        }
        return report.toString();
    }

    @Override
    public final void reset() {
        floats.clear();
    }

    @Override
    public final StatItem copy() throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        CustomFloatMap item = (CustomFloatMap) super.copy();
        // A fresh map with its own boxed values lets the copy and this object change
        // independently.
        item.floats = new HashMap<String, Float>();
        for (Map.Entry<String, Float> e : floats.entrySet()) {
            item.floats.put(e.getKey(), new Float(e.getValue()));
        }
        return item;
    }

    @Override
    public final StatItem copyAndTransfer() throws CloneNotSupportedException {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        StatItem item = super.copyAndTransfer();
        // Once the base class has copied this object, this object continues with an empty map.
        floats = new HashMap<String, Float>();
        return item;
    }

    @Override
    public final long getSize() {
        dex2jar0.setEnabled(dex2jar0.isEnabled() ? 1 : 0);
        return 0;
    }
}
