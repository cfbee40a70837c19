package com.uc.media;

import android.content.Context;
import android.os.Build;

import com.UCMobile.Apollo.Apollo;
import com.UCMobile.Apollo.Global;
import com.UCMobile.Apollo.util.CPU;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webkit.ContextProvider;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.e.CdParamRegistry;
import com.uc.webview.ucflags.WebPreference;

/**
 * Creates video views of the PlayerType selected for the device and the settings.
 */
public class VideoViewFactory {
    private static String tag = "";

    /**
     * Built and loaded on first use, then shared by every later detection.
     */
    private static PlayerSelector commandHelper = null;
    private static PlayerType cdCommandResult = null;

    // Whether the shared library is loaded in memory
    private static boolean inMemory = false;

    /**
     * Create an instance of video view
     * 
     * @return an instance of video view
     */
    public static IVideoViewUC createVideoView(Context context) {
        PlayerType playerType = detectPlayerType(context);
        new StringBuilder("VideoViewFactory, create PlayerType: ").append(playerType.toString());
        IVideoViewUC videoView = null;
        inMemory = Apollo.isPlaySoInMemory();
        if (playerType == PlayerType.SYSTEM) {
            // detectPlayerType can return SYSTEM before it reaches WebPreference.getInstance(), so
            // the system player initialises it here.
            WebPreference.getInstance();
            videoView = new SystemVideoPlayer(context);
        } else if (playerType == PlayerType.SYSTEM_UC) {
            videoView = new SystemVideoView(context);
        } else if (playerType == PlayerType.SYSTEM_MULTI_THREAD) {
            videoView = new SystemVideoPlayer(context, true);
        } else if (playerType == PlayerType.APOLLO || inMemory) {
            videoView = new ApolloVideoPlayer(context);
        }
        return videoView;
    }

    public static PlayerType getPlayerType() {
        return detectPlayerType(ContextProvider.getApplicationContext());
    }

    public static void registerCDKeys(CdParamRegistry registry) {
        Global.ExtElement[] keys = Global.getCDKeys();
        for (Global.ExtElement element : keys) {
            // Every key from Global is registered under its own name, with its type and default
            // value.
            registry.registerParam(element.mKey, element.mKey, 0, element.mType, element.mDefalutValue);
        }
    }

    /**
     * Detect the PlayerType.<br>
     *
     * The system player is used when Apollo is forbidden in the embedded SDK or no context is given.
     * Apollo is used when its library plays in memory; otherwise the selector decides, and a
     * system result may be turned into the UC or the multi-thread system player by the settings.
     *
     * @return the PlayerType
     */
    public static PlayerType detectPlayerType(Context context) {
        PlayerType result = PlayerType.SYSTEM;
        // Forbidden only when the embedded SDK is enabled and sdk_apollo_forbid equals "1".
        boolean forbidApolloPlayer = (GlobalSettings.getInstance().isEnableEmbeddedSdk() && "1".equalsIgnoreCase(GlobalSettings
                .getInstance().getStringValue("sdk_apollo_forbid")));
        if (forbidApolloPlayer) {
            return result;
        }
        if (context == null) {
            return result;
        }
        
        WebPreference.getInstance();
        
        if (commandHelper == null) {
            commandHelper = new PlayerSelector();
            commandHelper.loadRules();
        }

        // A library playing from memory overrides the selector. The selector's rules are still
        // loaded above, even when it is not consulted.
        inMemory = Apollo.isPlaySoInMemory();
        if (inMemory) {
            result = PlayerType.APOLLO;
        } else {
            // The choice depends on model, device info, CPU features and SDK level. A null result
            // keeps SYSTEM.
            cdCommandResult = commandHelper.selectPlayerType(context, Build.MODEL, com.uc.webkit.utils.DeviceUtils.getDeviceInfo(), CPU.getFeatureString(), Build.VERSION.SDK_INT);
            if (cdCommandResult != null) {
                new StringBuilder("mCDCommandRet = ").append(cdCommandResult);
                if (cdCommandResult == PlayerType.SYSTEM) {
                    // ucvideoview takes precedence over the multi-thread setting.
                    boolean isUseUcvideo = GlobalSettings.getInstance().getBoolValue("ucvideoview");
                    if (isUseUcvideo) {
                        result = PlayerType.SYSTEM_UC;
                    } else {
                        boolean isUseMultiThread = GlobalSettings.getInstance().getBoolValue("u3_use_multi_threads_video");
                        if (isUseMultiThread) {
                            result = PlayerType.SYSTEM_MULTI_THREAD;
                        } else {
                            result = PlayerType.SYSTEM;
                        }
                    }
                } else if (cdCommandResult == PlayerType.APOLLO) {
                    result = PlayerType.APOLLO;
                } else {
                    // Any other selector result falls back to the plain system player.
                    result = PlayerType.SYSTEM;
                }
            }
        }
        return result;
    }

    public static String getTag() {
        return tag;
    }

}
