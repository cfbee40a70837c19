/*
 * Connects the sampling config to ConfigContainer. It applies the stored config at once. When run,
 * it initialises the container for group motu_appmonitor_new and registers a
 * SamplingConfigReceiver for that group's broadcast action, so later pushes reapply the config.
 */
package com.alibaba.mtl.appmonitor.sample;

import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.mtl.log.UTDC;
import com.alibaba.mtl.log.utils.Logger;
import com.alibaba.mtl.log.utils.TaskExecutor;
import com.pnf.dex2jar0;
import com.taobao.wswitch.business.ConfigContainer;

final class ConfigRegisterTask
  implements Runnable
{
  private static final String TAG = null;
  private Context context;
  
  public ConfigRegisterTask(Context paramContext)
  {
    this.context = paramContext;
    // Because construction already applies the stored config, rules take effect before the task is
    // run.
    AuksConfigCenter.updateConfig();
  }
  
  @Override
  public final void run()
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    try
    {
      AuksConfigCenter.updateConfig();
      if ((UTDC.getAuth() != null ? UTDC.getAuth().getAppkey() : "") != null)
      {
        ConfigContainer.getInstance().init(null, null, null, this.context, true, new String[] { "motu_appmonitor_new" });
        ConfigContainer.getInstance().addIntentActionNameMapping(new String[] { "motu_appmonitor_new" });
        // The action name comes from the mapping added on the line before, so that mapping must
        // come first.
        String actionName = ConfigContainer.getInstance().getIntentActionName("motu_appmonitor_new");
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionName);
        this.context.registerReceiver(new AuksConfigCenter.SamplingConfigReceiver((byte)0), filter);
      }
      else
      {
        // retry later
        TaskExecutor.getInstance().schedule(7, this, 200L);
      }
    }
    catch (Throwable localThrowable)
    {
      // An error ends the task here with a log entry, and nothing reschedules it on this path.
      Logger.log(TAG, "register config center error", localThrowable);
    }
  }
}
