/*
 * Samples events by their dimension values. loadDimensions reads a rate and per-dimension IN or
 * NOT_IN value sets into conditions. shouldSample checks an event's dimensions against every
 * condition and then falls back to the rate test from AbstractSampler.
 */
package com.alibaba.mtl.appmonitor.sample;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.util.StringUtils;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class DimensionSampler
  extends AbstractSampler<JSONObject>
{
  /**
   * Keyed by dimension name; a later entry with the same name replaces the earlier one.
   */
  private Map<String, AccurateSampleCondition> conditions = new HashMap();
  
  public DimensionSampler(int paramInt)
  {
    super(paramInt);
  }
  
  // returns null as soon as one dimension value does not satisfy its condition
  public final Boolean shouldSample(int random, Map<String, String> dimensions)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    // Null dimensions also produce null rather than false.
    if ((dimensions != null) && (this.conditions != null))
    {
      Iterator<String> keys = this.conditions.keySet().iterator();
      boolean passed;
      do
      {
        if (!keys.hasNext()) {
          // This is reached only after every condition has passed; with no conditions at all, the
          // rate test alone decides.
          return Boolean.valueOf(isSampled(random));
        }
        String key = keys.next();
        AccurateSampleCondition condition = this.conditions.get(key);
        String value = dimensions.get(key);
        if (!TextUtils.isEmpty(value))
        {
          passed = condition.values.contains(value);
          // For example, with IN {"wifi"} the value "wifi" passes and "4g" fails; with NOT_IN
          // {"wifi"}, "4g" passes and "wifi" falls through to fail.
          if (condition.type == AccurateSampleCondition.AccurateType.IN) {
            continue;
          }
          if (!passed)
          {
            passed = true;
            continue;
          }
        }
        // This is also reached when the event lacks the dimension or its value is empty, so a
        // missing dimension fails both IN and NOT_IN.
        passed = false;
      } while (passed);
      return null;
    }
    return null;
  }
  
  public final void loadDimensions(JSONObject paramJSONObject)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    updateSampling(paramJSONObject);
    JSONArray dimensions = paramJSONObject.getJSONArray("dimensions");
    if (dimensions != null) {
      for (int i = 0; i < dimensions.size(); i++) {
        for (Map.Entry<String, Object> entry : dimensions.getJSONObject(i).entrySet())
        {
          JSONObject conditionJson = (JSONObject)entry.getValue();
          String values = conditionJson.getString("values");
          if (StringUtils.isNotBlank(values))
          {
            // The values field is itself a JSON string holding an array, which is parsed into a
            // set.
            HashSet valueSet = JSON.parseObject(values, HashSet.class);
            String name = entry.getKey();
            Integer include = conditionJson.getInteger("include");
            // Entries with a blank name, an empty set or no include flag are skipped; an include
            // of 0 means NOT_IN.
            if ((StringUtils.isNotBlank(name)) && (!valueSet.isEmpty()) && (include != null))
            {
              AccurateSampleCondition condition = new AccurateSampleCondition(name, valueSet, include.intValue());
              this.conditions.put(condition.key, condition);
            }
          }
        }
      }
    }
  }
}
