package com.uc.webkit.plugin.amuse;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

public final class PluginViewAmuse$MessageHandler extends Handler
{
  final PluginViewAmuse owner;

  public PluginViewAmuse$MessageHandler(PluginViewAmuse pluginView)
  {
    this.owner = pluginView;
  }

  @Override
  public final void handleMessage(Message inMessage)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
    switch (inMessage.what)
    {
    // Code 1 carries the native object in arg1 and the URL in obj and runs on the handler's Looper
    // thread. Other codes are ignored.
    case 1:
    {
      int nativeObj = inMessage.arg1;
      String strURL = (String)inMessage.obj;
      owner.native_loadUrl(nativeObj, strURL);
      break;
    }
    default:
      break;
    }
  }
}
