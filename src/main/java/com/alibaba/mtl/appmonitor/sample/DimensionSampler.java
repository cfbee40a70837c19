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
  private Map<String, AccurateSampleCondition> conditions = new HashMap();
  
  public DimensionSampler(int paramInt)
  {
    super(paramInt);
  }
  
  // returns null as soon as one dimension value does not satisfy its condition
  public final Boolean shouldSample(int paramInt, Map<String, String> paramMap)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    if ((paramMap != null) && (this.conditions != null))
    {
      Iterator<String> localIterator = this.conditions.keySet().iterator();
      boolean bool;
      do
      {
        // Every condition passed, so the rate check decides.
        if (!localIterator.hasNext()) {
          return Boolean.valueOf(isSampled(paramInt));
        }
        String str1 = localIterator.next();
        AccurateSampleCondition localAccurateSampleCondition = this.conditions.get(str1);
        String str2 = paramMap.get(str1);
        // A missing or empty value for a conditioned key fails, whatever the condition type.
        if (!TextUtils.isEmpty(str2))
        {
          bool = localAccurateSampleCondition.values.contains(str2);
          if (localAccurateSampleCondition.type == AccurateSampleCondition.AccurateType.IN) {
            continue;
          }
          // NOT_IN passes only when the value is absent from the set.
          if (!bool)
          {
            bool = true;
            continue;
          }
        }
        bool = false;
      } while (bool);
      return null;
    }
    return null;
  }
  
  /**
   * Each array element maps a dimension name to an object with "values", a JSON array string, and
   * an integer "include".
   */
  public final void loadDimensions(JSONObject paramJSONObject)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    updateSampling(paramJSONObject);
    JSONArray localJSONArray = paramJSONObject.getJSONArray("dimensions");
    if (localJSONArray != null) {
      for (int i = 0; i < localJSONArray.size(); i++) {
        for (Map.Entry<String, Object> localEntry : localJSONArray.getJSONObject(i).entrySet())
        {
          JSONObject localJSONObject = (JSONObject)localEntry.getValue();
          String str1 = localJSONObject.getString("values");
          if (StringUtils.isNotBlank(str1))
          {
            // The values field is parsed from a string, not read as a nested array.
            HashSet localHashSet = JSON.parseObject(str1, HashSet.class);
            String str2 = localEntry.getKey();
            Integer localInteger = localJSONObject.getInteger("include");
            // An entry with a blank name, an empty value set or no include flag is skipped.
            if ((StringUtils.isNotBlank(str2)) && (!localHashSet.isEmpty()) && (localInteger != null))
            {
              AccurateSampleCondition localAccurateSampleCondition = new AccurateSampleCondition(str2, localHashSet, localInteger.intValue());
              // Conditions pile up across calls. A later entry for the same key replaces the
              // earlier one.
              this.conditions.put(localAccurateSampleCondition.key, localAccurateSampleCondition);
            }
          }
        }
      }
    }
  }
}
