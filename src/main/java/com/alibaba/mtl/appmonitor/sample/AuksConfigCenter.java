/*
 * Applies the configuration string held by Config in two stages. Sampling rules go to each event
 * type's EventSampler only when the string differs from the one last recorded on
 * CacheKeyGenerator. The SYSTEM section is applied on every call and sets the log store switch,
 * the intervals, the discard flag and a CDB task. SamplingConfigReceiver pulls new strings from
 * ConfigContainer and reruns this.
 */
package com.alibaba.mtl.appmonitor.sample;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.content.Intent;
import android.content.Context;
import android.content.BroadcastReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.EventType;
import com.alibaba.mtl.appmonitor.exception.ExceptionReporter;
import com.alibaba.mtl.appmonitor.util.StringUtils;
import com.alibaba.mtl.log.UTDC;
import com.alibaba.mtl.log.config.Config;
import com.alibaba.mtl.log.controller.LogController;
import com.alibaba.mtl.log.utils.Logger;
import com.alibaba.mtl.log.utils.TaskExecutor;
import com.pnf.dex2jar0;
import com.taobao.wswitch.business.ConfigContainer;

@SuppressLint({"NewApi"})
public final class AuksConfigCenter
{
  static void updateConfig()
  {
    String configString = Config.getConfigString();
    if (StringUtils.isNotBlank(configString))
    {
      Logger.log("APPCONFIG", new Object[] { "config:", configString });
      CacheKeyGenerator generator = CacheKeyGenerator.getInstance();
      Logger.log("SampleRules", new Object[] { "config:", configString });
      boolean unchanged;
      synchronized (generator)
      {
        // For example, receiving the same string twice loads the sampler rules once, while the
        // SYSTEM section below is reapplied both times.
        unchanged = (StringUtils.isBlank(configString)) || ((generator.lastConfig != null) && (generator.lastConfig.equals(configString)));
      }
      // sampling rules are only applied when the config has changed
      if (!unchanged) {
        try
        {
          JSONObject config = JSON.parseObject(configString);
          for (EventType eventType : EventType.values())
          {
            // Each section is found by the event type's toString name; types with no section or no
            // registered sampler keep their current rules.
            JSONObject eventConfig = config.getJSONObject(eventType.toString());
            EventSampler sampler = generator.samplers.get(eventType);
            if ((eventConfig != null) && (sampler != null))
            {
              Logger.log(CacheKeyGenerator.TAG, eventType, eventConfig);
              sampler.loadConfig(eventConfig);
            }
          }
          // This is recorded only after the loop finishes. If parsing or a loader throws,
          // lastConfig keeps its old value and the next call tries the string again.
          generator.lastConfig = configString;
        }
        catch (Throwable localThrowable) {}
      }
      if (!TextUtils.isEmpty(configString))
      {
        JSONObject system;
        try
        {
          // The string is parsed again here because this part runs whether or not the sampling
          // step above parsed it.
          JSONObject root = JSON.parseObject(configString);
          if ((root == null) || (!root.containsKey("SYSTEM"))) {
            return;
          }
          Logger.log("SystemConfig", new Object[] { "server system config ", configString });
          system = root.getJSONObject("SYSTEM");
          if (system == null) {
            return;
          }
          try
          {
            if (system.containsKey("useut"))
            {
              String useut = system.getString("useut");
              // Only "1" or "0", in any letter case, change the flag; any other value leaves it as
              // it was.
              if ("1".equalsIgnoreCase(useut)) {
                UTDC.bSendToNewLogStore = false;
              } else if ("0".equalsIgnoreCase(useut)) {
                UTDC.bSendToNewLogStore = true;
              }
            }
          }
          catch (Throwable localThrowable) {}
          // Each key sits in its own try, so a bad value for one key does not stop the keys after
          // it.
          try
          {
            if (system.containsKey("bg_interval")) {
              Config.setBackgroundInterval(system.getString("bg_interval"));
            }
          }
          catch (Throwable localThrowable) {}
          try
          {
            if (system.containsKey("fg_interval")) {
              Config.setForegroundInterval(system.getString("fg_interval"));
            }
          }
          catch (Throwable localThrowable) {}
          Logger.log("SystemConfig", "UTDC.bSendToNewLogStore:", Boolean.valueOf(UTDC.bSendToNewLogStore));
          Logger.log("SystemConfig", "Config.BACKGROUND_PERIOD:", Long.valueOf(Config.getBackgroundPeriod()));
          Logger.log("SystemConfig", "Config.FOREGROUND_PERIOD:", Long.valueOf(Config.getForegroundPeriod()));
        }
        catch (Throwable localThrowable)
        {
          // A failure outside those inner blocks returns here and skips the discardap and cdb
          // steps below.
          Logger.log("SystemConfig", "updateconfig", localThrowable);
          return;
        }
        try
        {
          // A discardap of 1 turns discarding on and 0 turns it off; other values change nothing,
          // and a missing key turns discarding off if it was on.
          if (system.containsKey("discardap"))
          {
            int discardap = system.getIntValue("discardap");
            if (discardap == 1)
            {
              Config.discardAp = true;
              LogController.getInstance().discardOn();
            }
            else if (discardap == 0)
            {
              Config.discardAp = false;
              LogController.getInstance().discardOff();
            }
          }
          else if (Config.discardAp)
          {
            Config.discardAp = false;
            LogController.getInstance().discardOff();
          }
        }
        catch (Throwable localThrowable) {}
        try
        {
          // The task starts only when the server's cdb number is above CdbVersion.current(); an
          // equal or lower number does nothing.
          if ((system.containsKey("cdb")) && (system.getIntValue("cdb") > CdbVersion.current()))
          {
            TaskExecutor.getInstance();
            TaskExecutor.execute(new CdbTask());
          }
        }
        catch (Throwable localThrowable) {}
      }
    }
  }

  static class SamplingConfigReceiver
    extends BroadcastReceiver
  {
    private SamplingConfigReceiver() {}
  
    /**
     * This package-visible constructor lets other classes in the package build the receiver; the
     * byte argument is not used.
     */
    SamplingConfigReceiver(byte paramByte)
    {
      this();
    }
  
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
      dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
      try
      {
        // Stores the value for group motu_appmonitor_new and key motu_appmonitor_config before
        // reapplying it. Any failure is reported rather than thrown to the broadcast caller.
        Config.setConfigString((String)ConfigContainer.getInstance().getConfig("motu_appmonitor_new", "motu_appmonitor_config", null));
        AuksConfigCenter.updateConfig();
      }
      catch (Throwable localThrowable)
      {
        ExceptionReporter.report(localThrowable);
      }
    }
  }
}
