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
  // Applies the stored config string in two independent parts: per-event sampling rules, then the
  // SYSTEM section.
  static void updateConfig()
  {
    String str = Config.getConfigString();
    if (StringUtils.isNotBlank(str))
    {
      Logger.log("APPCONFIG", new Object[] { "config:", str });
      CacheKeyGenerator localCacheKeyGenerator = CacheKeyGenerator.getInstance();
      Logger.log("SampleRules", new Object[] { "config:", str });
      boolean bool;
      synchronized (localCacheKeyGenerator)
      {
        // Unchanged config skips reloading the samplers. The SYSTEM part below still runs each
        // time.
        bool = (StringUtils.isBlank(str)) || ((localCacheKeyGenerator.lastConfig != null) && (localCacheKeyGenerator.lastConfig.equals(str)));
      }
      // sampling rules are only applied when the config has changed
      if (!bool) {
        try
        {
          JSONObject localJSONObject1 = JSON.parseObject(str);
          for (EventType localEventType : EventType.values())
          {
            JSONObject localJSONObject2 = localJSONObject1.getJSONObject(localEventType.toString());
            EventSampler localEventSampler = localCacheKeyGenerator.samplers.get(localEventType);
            // Only event types that have both a config section and a registered sampler are
            // loaded.
            if ((localJSONObject2 != null) && (localEventSampler != null))
            {
              Logger.log(CacheKeyGenerator.TAG, localEventType, localJSONObject2);
              localEventSampler.loadConfig(localJSONObject2);
            }
          }
          // Recorded only after every section loaded without throwing, so a config that fails is
          // retried on the next call.
          localCacheKeyGenerator.lastConfig = str;
        }
        catch (Throwable localThrowable) {}
      }
      if (!TextUtils.isEmpty(str))
      {
        JSONObject localJSONObject;
        try
        {
          JSONObject localJSONObject3 = JSON.parseObject(str);
          if ((localJSONObject3 == null) || (!localJSONObject3.containsKey("SYSTEM"))) {
            return;
          }
          Logger.log("SystemConfig", new Object[] { "server system config ", str });
          localJSONObject = localJSONObject3.getJSONObject("SYSTEM");
          if (localJSONObject == null) {
            return;
          }
          try
          {
            if (localJSONObject.containsKey("useut"))
            {
              String str1 = localJSONObject.getString("useut");
              // "1" sets false and "0" sets true. Any other value leaves the flag as it was.
              if ("1".equalsIgnoreCase(str1)) {
                UTDC.bSendToNewLogStore = false;
              } else if ("0".equalsIgnoreCase(str1)) {
                UTDC.bSendToNewLogStore = true;
              }
            }
          }
          catch (Throwable localThrowable) {}
          // Each SYSTEM key has its own try, so one bad value does not block the others.
          try
          {
            if (localJSONObject.containsKey("bg_interval")) {
              Config.setBackgroundInterval(localJSONObject.getString("bg_interval"));
            }
          }
          catch (Throwable localThrowable) {}
          try
          {
            if (localJSONObject.containsKey("fg_interval")) {
              Config.setForegroundInterval(localJSONObject.getString("fg_interval"));
            }
          }
          catch (Throwable localThrowable) {}
          Logger.log("SystemConfig", "UTDC.bSendToNewLogStore:", Boolean.valueOf(UTDC.bSendToNewLogStore));
          Logger.log("SystemConfig", "Config.BACKGROUND_PERIOD:", Long.valueOf(Config.getBackgroundPeriod()));
          Logger.log("SystemConfig", "Config.FOREGROUND_PERIOD:", Long.valueOf(Config.getForegroundPeriod()));
        }
        catch (Throwable localThrowable)
        {
          // A parse failure here also skips the discardap and cdb handling below.
          Logger.log("SystemConfig", "updateconfig", localThrowable);
          return;
        }
        try
        {
          if (localJSONObject.containsKey("discardap"))
          {
            int i = localJSONObject.getIntValue("discardap");
            if (i == 1)
            {
              Config.discardAp = true;
              LogController.getInstance().discardOn();
            }
            else if (i == 0)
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
          // The task starts only when the server's cdb number is strictly greater than the current
          // one.
          if ((localJSONObject.containsKey("cdb")) && (localJSONObject.getIntValue("cdb") > CdbVersion.current()))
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
     * The byte argument is ignored. It only gives the private constructor a reachable entry point.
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
}
