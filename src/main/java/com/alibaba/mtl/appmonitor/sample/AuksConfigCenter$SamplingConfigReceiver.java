package com.alibaba.mtl.appmonitor.sample;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.mtl.appmonitor.exception.ExceptionReporter;
import com.alibaba.mtl.log.config.Config;
import com.pnf.dex2jar0;
import com.taobao.wswitch.business.ConfigContainer;

class AuksConfigCenter$SamplingConfigReceiver
  extends BroadcastReceiver
{
  private AuksConfigCenter$SamplingConfigReceiver() {}
  
  /**
   * The byte argument is ignored. It only gives the private constructor a reachable entry point.
   */
  AuksConfigCenter$SamplingConfigReceiver(byte paramByte)
  {
    this();
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    try
    {
      // The current value is stored first and then re-applied. A missing entry stores null.
      Config.setConfigString((String)ConfigContainer.getInstance().getConfig("motu_appmonitor_new", "motu_appmonitor_config", null));
      AuksConfigCenter.updateConfig();
    }
    catch (Throwable localThrowable)
    {
      ExceptionReporter.report(localThrowable);
    }
  }
}
