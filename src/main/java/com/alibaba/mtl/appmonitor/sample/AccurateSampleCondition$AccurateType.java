package com.alibaba.mtl.appmonitor.sample;

enum AccurateSampleCondition$AccurateType
{
  IN,  NOT_IN;
  
  /**
   * 0 maps to NOT_IN; any other value, including negatives, maps to IN.
   */
  public static AccurateSampleCondition$AccurateType fromValue(int paramInt)
  {
    if (paramInt == 0) {
      return NOT_IN;
    }
    return IN;
  }
}
