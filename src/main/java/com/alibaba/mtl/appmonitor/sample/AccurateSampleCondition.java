package com.alibaba.mtl.appmonitor.sample;

import java.util.Set;

/**
 * A dimension key with a value set that decides, with type, whether that dimension passes.
 */
public final class AccurateSampleCondition
  extends Object
{
  AccurateSampleCondition$AccurateType type;
  Set<String> values;
  String key;
  
  public AccurateSampleCondition(String paramString, Set<String> paramSet, int paramInt)
  {
    this.key = paramString;
    this.values = paramSet;
    this.type = AccurateSampleCondition$AccurateType.fromValue(paramInt);
  }
}
