/*
 * Tallies successes, failures and per-code error counts for one page and monitor point, and turns
 * those tallies into a JSON object. Every mutator, toJSON and clean synchronize on the instance,
 * so several threads may record into the same event. clean zeroes the counters and empties the
 * maps so the pooled object can be reused.
 */
package com.alibaba.mtl.appmonitor.event;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.util.StringUtils;
import com.alibaba.mtl.appmonitor.pool.ReusePool;
import com.alibaba.mtl.appmonitor.pool.ReuseJSONArray;
import com.alibaba.mtl.appmonitor.pool.ReuseJSONObject;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class AggregateEvent extends BaseEvent {
    public int successCount;
    public int failCount;

    /**
     * Last message recorded for each error code. It is created lazily together with errorCounts on
     * the first addError call that has a non-empty code.
     */
    public Map<String, String> errorMessages;
    public Map<String, Integer> errorCounts;


    public AggregateEvent() {
        successCount = 0;
        failCount = 0;
    }

    public final synchronized void addSuccess() {
        successCount++;
    }

    /**
     * A call with an empty code is ignored, so neither map is created and no count changes.
     */
    public final void addError(String errorCode, String errorMsg) {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        synchronized (this) {
            if (StringUtils.isEmpty(errorCode)) {
                return;
            }

            if (errorMessages == null) {
                errorMessages = new HashMap<String, String>();
            }
            if (errorCounts == null) {
                errorCounts = new HashMap<String, Integer>();
            }

            // error messages are kept to at most 100 characters
            if (StringUtils.isNotEmpty(errorMsg)) {
                // A later message for the same code replaces the earlier one, and a 250-character
                // message is stored as its first 100 characters. An empty message leaves any
                // earlier message for that code in place.
                String msg = errorMsg.substring(0, (errorMsg.length() > 100 ? 100 : errorMsg.length()));
                errorMessages.put(errorCode, msg);
            }
            // The first sighting of a code stores 1 and each later one adds to it, so three calls
            // with code E1 leave E1 mapped to 3.
            if (!errorCounts.containsKey(errorCode)) {
                errorCounts.put(errorCode, Integer.valueOf(1));
            } else {
                errorCounts.put(errorCode, errorCounts.get(errorCode).intValue() + 1);
            }
        }
    }

    public final synchronized void addFailure() {
        failCount++;
    }

    @Override
    public final JSONObject toJSON() {
        dex2jar0.mark(dex2jar0.isMarked() ? 1 : 0);
        synchronized (this) {
            JSONObject obj = super.toJSON();
            obj.put("successCount", Integer.valueOf(successCount));
            obj.put("failCount", Integer.valueOf(failCount));
            // Both maps are created together in addError, so errorMessages exists here too.
            // errorMsg is written only for codes that have had a non-empty message.
            if (errorCounts != null) {
                // The array and each entry object come from the reuse pool, and each entry holds
                // errorCode, errorCount and, if present, errorMsg.
                JSONArray array = ReusePool.getInstance().poll(ReuseJSONArray.class);
                Set<Entry<String, Integer>> keys = errorCounts.entrySet();
                for (Entry<String, Integer> ex : keys) {
                    JSONObject exObj = ReusePool.getInstance().poll(ReuseJSONObject.class);
                    String errCode = ex.getKey();
                    exObj.put("errorCode", errCode);
                    exObj.put("errorCount", ex.getValue());

                    if (errorMessages.containsKey(errCode)) {
                        exObj.put("errorMsg", errorMessages.get(errCode));
                    }
                    array.add(exObj);
                }
                obj.put("errors", array);
            }
            return obj;
        }
    }

    @Override
    public synchronized void clean() {
        super.clean();

        successCount = 0;
        failCount = 0;
        // The maps are emptied rather than dropped, so a reused instance keeps them.
        if (errorMessages != null) {
            errorMessages.clear();
        }
        if (errorCounts != null) {
            errorCounts.clear();
        }
    }

}
