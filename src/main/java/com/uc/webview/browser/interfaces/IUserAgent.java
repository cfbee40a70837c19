/*
 * Sets user agent strings by type, ties those types to hosts and control lists, and stores HUC
 * values by list name. The getters look values up by host or by domain.
 */
package com.uc.webview.browser.interfaces;

import java.util.Vector;

/**
 * User agents and HUC header values of the core, by type and host lists.
 */
public interface IUserAgent {
    String getHUCStringValue(String domain);

    String getUserAgent(String host);

    void setHUCList(String listName, String huc);

    void setUserAgent(String uaType, String uaValue);

    void setUserAgentControlList(String listType, Vector<String> uaControlList);

    void setUserAgentHost(String uaType, String host);
}
