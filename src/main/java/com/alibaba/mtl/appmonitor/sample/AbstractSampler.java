/*
 * Base for samplers that keep a rate and accept a random draw below it, with the rate replaceable
 * from a JSON config.
 */
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONObject;

public abstract class AbstractSampler<T extends JSONObject>
  extends Object
{
  protected int sampleRate = 0;
  
  public AbstractSampler(int paramInt)
  {
    this.sampleRate = paramInt;
  }
  
  protected final boolean isSampled(int paramInt)
  {
    // With sampleRate 300, a draw of 299 is sampled and a draw of 300 is not.
    if (paramInt < this.sampleRate) {
      return true;
    }
    return false;
  }
  
  protected void updateSampling(T paramT)
  {
    try
    {
      // A missing key leaves the rate unchanged, and a value that cannot be read as an integer is
      // swallowed by the catch.
      Integer localInteger = paramT.getInteger("sampling");
      if (localInteger != null) {
        this.sampleRate = localInteger.intValue();
      }
      return;
    }
    catch (Exception localException) {}
  }
}
