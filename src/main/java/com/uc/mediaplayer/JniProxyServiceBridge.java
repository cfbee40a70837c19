/*
 * Keeps at most one video URL registered with the proxy handler at a time. addTask first removes
 * the previous task by sending message 1 with videoUrl. If the proxy switch is on and the URL is
 * non-empty, it then registers the new one with message 0, carrying videoUrl and pageUrl. destroy
 * and finalize both remove the current task.
 */
package com.uc.mediaplayer;

import com.uc.media.ProxyServiceSwitch;
import com.uc.media.interfaces.IProxyHandler;
import com.uc.media.interfaces.IProxyHandler.ProxyFactory;
import com.uc.webview.export.annotations.Jni;

import java.util.HashMap;

public class JniProxyServiceBridge {
    private String currentUrl;

    @Jni
    public JniProxyServiceBridge() {}
  
    private void removeProxyTask() {
        IProxyHandler proxyHandler;
        // A null or empty URL means no task is registered.
        if (currentUrl != null && currentUrl.length() > 0) {
            new StringBuilder("remove proxy task for ").append(currentUrl);
            proxyHandler = ProxyFactory.getProxyHandler();
            if (proxyHandler != null) {
                HashMap vTaskInfo = new HashMap();
                vTaskInfo.put("videoUrl", currentUrl);
                proxyHandler.sendMessage(1, vTaskInfo);      
            }
            // Cleared even when no proxy handler was available, so a later call does not retry.
            currentUrl = null;   
        }

    }

    @Jni
    void addTask(String url, String pageUrl) {
        removeProxyTask();
        if (ProxyServiceSwitch.isEnabled()) {
            // Stored before the emptiness check. An empty URL is kept but later counts as no task.
            currentUrl = url;
            if (currentUrl != null && currentUrl.length() > 0) {
                new StringBuilder("add proxy task for ").append(currentUrl).append(", page url: ").append(pageUrl);
                IProxyHandler proxyHandler = ProxyFactory.getProxyHandler();
                if (proxyHandler != null) {
                    HashMap vTaskInfo = new HashMap();
                    vTaskInfo.put("videoUrl", url);
                    vTaskInfo.put("pageUrl", pageUrl);
                    proxyHandler.sendMessage(0, vTaskInfo);  
                }
            }
        }
    }

    @Jni
    void destroy() {
        removeProxyTask();
    }
  
    /**
     * After destroy, currentUrl is null, so this does no second removal.
     */
    @Override
    protected void finalize() {
        removeProxyTask();
    }
}
