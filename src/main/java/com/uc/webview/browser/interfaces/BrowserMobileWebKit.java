/*
 * Lets the host register its listeners with the core for thread creation, statistics, memory,
 * collection, fonts, resources, network and location. It also passes on lifecycle and system
 * events such as pause, screen lock, orientation and memory trims, and lets the host query
 * resources and version strings. Each setter takes one listener, except setMemoryManagerListener,
 * which takes two, and setThirdNetwork, which pairs a network with a decider.
 */
package com.uc.webview.browser.interfaces;

import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.INetworkDecider;

/**
 * The core's process-wide object as the host sees it: listeners, lifecycle, memory and network
 * hooks.
 */
public interface BrowserMobileWebKit {
    void setWebCoreThreadCreateListener(IWebCoreThreadCallback callback);

    void updateBussinessInfo(int type, int op, String key, Object value);

    void setThirdNetwork(INetwork network, INetworkDecider decider);

    void setStatisticListener(IStatisticListener listener);

    void setMemoryManagerListener(IMemoryManagerListener listener, IMemoryManagerListener listener2);

    void reportMemory(String name, int usage);

    void setCollectListener(ICollectListener listener);

    void setFontListener(IFontListener listener);

    void setWebResourcesListener(IWebResourcesListener listener);

    void setNetworkStateListener(INetworkStateListener listener);

    void setLocationManagerUC(ILocationManager locationManager);

    IWebResources getWebResources();

    /**
     * onPause and onResume come as a pair, as do onScreenLock and onScreenUnLock.
     */
    void onPause();

    void onResume();

    void onScreenLock();

    void onScreenUnLock();

    void onOrientationChanged();

    void onResourcesChanged(int type);

    void onWindowSizeChanged();

    void onTrimMemory(int level);

    void onLowMemory();

    void onDestroy();

    void resetRenderThreadPriority();

    void fontDownloadFinished();

    void updateWallpaperBitmap();

    void extraLog(String log);

    void addPreConnection(String url, int count);

    boolean installAmusePlugin(String plugName);

    String getCoreBuildSeq();

    String getCoreVersion();
}
