package com.uc.webview.export.extension;

/** A location source the host hands to the core in place of the platform's. */
public interface ILocationManager {
}
