/*
 * Routes business configuration between the app side and the core thread. getBusinessInfo hands
 * out the key map of one of two registries, chosen by an info type. updateBusinessInfo writes a
 * keyed value into one of three settings stores under the instance lock and drops any exception
 * the store or the String cast raises. onCoreThreadCreated signals the core through the bridge,
 * then resets and flushes those same stores.
 */
package com.uc.webview.business.settings2;

import com.pnf.dex2jar0;
import com.uc.webview.business.e.CdListRegistry;
import com.uc.webview.business.e.CdParamRegistry;
import com.uc.webview.business.jni.CoreBusinessBridge;
import com.uc.webview.business.settings.BusinessRuleManager;
import com.uc.webview.business.settings.PendingSettings;
import com.uc.webview.business.settings.SettingsManager;

import java.util.HashMap;

public final class CoreBusinessManager
{
    private static boolean debugEnabled = false;
    private static CoreBusinessManager instance = null;

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create only
     * one instance.
     */
    public static synchronized CoreBusinessManager getInstance()
    {
        if (instance == null)
        {
            instance = new CoreBusinessManager();
        }
        return instance;
    }
    
    /**
     * Type 1 gives the list registry's map and type 2 the param registry's map. Type 3 and any
     * other value return null, so callers must handle null.
     */
    public static HashMap<String, String> getBusinessInfo(int iInfoType)
    {
        HashMap<String, String> map = null;
        
        switch (iInfoType)
        {
        case 1:
            map = CdListRegistry.getInstance().getCdKeyMap();
            break;
        case 2:
            map = CdParamRegistry.getInstance().getCdKeyMap();
            break;
        case 3:
        default:
            break;
        }
        return map;
    }
    
    /**
     * core线程创建时调用此方法 会将业务配置略信息传递给core线程
     */
    public static void onCoreThreadCreated()
    {
        String coreKey = null;
        String value = null;

        if (debugEnabled)
        {
            new StringBuilder(
                    "CD_DEBUG====CORE_THREAD_STATE_CHANGE:CoreBusinessManager, onStateChange, type:1, key:")
                    .append(coreKey).append(", value:").append(value);
        }
   
        CoreStateHelper.init();
        
        // 传递一个信号给众core，告知已经创建
        CoreBusinessBridge.getInstance().postInfo(4, "CORETHREAD_CREATED",
                "1");
        
        // This runs after the created signal is posted: the rule manager is reset first, then
        // SettingsManager and then PendingSettings are flushed.
        BusinessRuleManager.getInstance().reset();
        SettingsManager.getInstance().flush();
        PendingSettings.getInstance().flush();
    }

    /**
     * Type 1 goes to the rule manager and type 2 to the settings manager, both with the operation
     * type; type 3 goes to the pending store without it. Other types change nothing. If objVal is
     * not a String, the cast throws ClassCastException inside the try, and the update is silently
     * dropped.
     */
    public final void updateBusinessInfo(int iInfoType, int iOperationType,
            String strCDKey, Object objVal)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // This clears the static flag that onCoreThreadCreated also reads.
            debugEnabled = false;
            
            switch (iInfoType)
            {
            case 1:
            {
                try
                {
                    BusinessRuleManager.getInstance().updateSetting(
                            iOperationType, strCDKey, (String) objVal);
                } catch (Exception e)
                {
                }
            }
                break;
                
            case 2:
            {
                try
                {
                    SettingsManager.getInstance().setSetting(iOperationType,
                            strCDKey, (String) objVal);
                } catch (Exception e)
                {
                }
            }
                break;
                
            // Case 3 has no break, so it falls into default, which only breaks; no other store is
            // touched.
            case 3:
            {
                try
                {
                    PendingSettings.getInstance().setValue(strCDKey, (String) objVal);
                } catch (Exception e)
                {
                }
            }
            
            default:
                break;
            }

            if (debugEnabled)
            {
                String cdkey = null;
                // A core key is looked up only for types 1 and 2; for type 3 it stays null in the
                // message.
                if (1 == iInfoType)
                {
                    cdkey = CdListRegistry.getCoreKey(strCDKey);
                }
                else if (2 == iInfoType)
                {
                    cdkey = CdParamRegistry.getCoreKey(strCDKey);
                }
                
                new StringBuilder(
                        "CD_DEBUG====CoreBusinessManager, updateBussinessInfo, infoType:")
                        .append(iInfoType).append(", operationType:")
                        .append(iOperationType).append(", cdkey:")
                        .append(strCDKey).append(", coreKey:").append(cdkey)
                        .append(", value:").append(objVal);
            }
        }
    }
    
    /**
     * The constructor is private, so the only instance is the one getInstance creates.
     */
    private CoreBusinessManager()
    {
    }
}
