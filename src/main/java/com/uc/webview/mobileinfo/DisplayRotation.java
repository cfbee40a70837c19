/*
 * Reports the screen rotation in degrees. It looks up Display.getRotation by reflection once,
 * caches it in static fields, and converts the code it returns to degrees. When the method is
 * missing, no display is available or the call fails, the configured orientation decides instead.
 */
package com.uc.webview.mobileinfo;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class DisplayRotation
{
  private static boolean rotationLookupDone = false;
  private static Method getRotationMethod = null;

  /**
   * Maps a rotation code to degrees: 0, 1, 2 and 3 give 0, 90, 180 and 270, and any other value
   * gives 0. For example, code 2 gives 180.
   */
  private static int toDegrees(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    default:
      return 0;
    case 1:
      return 90;
    case 2:
      return 180;
    case 3:
    }
    return 270;
  }

  public static int getDisplayRotation(Context paramContext)
  {
    // The reflective lookup runs only on the first call. If it fails, the Method stays null and
    // every later call goes straight to the orientation fallback below.
    if (!rotationLookupDone)
    {
      rotationLookupDone = true;
      try
      {
        getRotationMethod = Display.class.getMethod("getRotation");
      }
      catch (Exception localException2)
      {
      }
    }
    if (getRotationMethod != null)
    {
      WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
      Display localDisplay = null;
      if (localWindowManager != null)
        localDisplay = localWindowManager.getDefaultDisplay();
      if (localDisplay != null)
      {
        try
        {
          int i1 = toDegrees(((Integer)getRotationMethod.invoke(localDisplay, new Object[0])).intValue());
          return i1;
        }
        catch (Exception localException1)
        {
        }
      }
    }
    // Fallback: orientation 1 (portrait in Configuration) is reported as 90 degrees, and anything
    // else as 0.
    return paramContext.getResources().getConfiguration().orientation == 1 ? toDegrees(1) : 0;
  }
}
