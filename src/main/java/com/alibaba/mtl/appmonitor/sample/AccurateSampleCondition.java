/*
 * Holds one dimension rule: a dimension key, the set of values it is compared against, and whether
 * a match is required or forbidden.
 */
package com.alibaba.mtl.appmonitor.sample;

import java.util.Set;

public final class AccurateSampleCondition
  extends Object
{
  AccurateType type;
  Set<String> values;
  String key;
  
  public AccurateSampleCondition(String paramString, Set<String> paramSet, int paramInt)
  {
    this.key = paramString;
    this.values = paramSet;
    this.type = AccurateType.fromValue(paramInt);
  }

  static enum AccurateType
  {
    IN,  NOT_IN;
  
    public static AccurateType fromValue(int paramInt)
    {
      // Only 0 maps to NOT_IN; any other number, including negative ones, means IN.
      if (paramInt == 0) {
        return NOT_IN;
      }
      return IN;
    }
  }
}
