/*
 * Exposes what a formatted request carries: its EventHandler, headers, upload data, request type
 * and proxy flag.
 */
package com.uc.webview.export.internal.interfaces;

import java.util.Map;

/**
 * A request formatted by a network engine, to be sent by the same engine.
 */
public interface IRequest {
    EventHandler getEventHandler();

    Map<String, String> getHeaders();

    boolean getIsUCProxy();

    int getRequestType();

    Map<String, byte[]> getUploadDataMap();
}
