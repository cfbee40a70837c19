/*
 * Maps a URL to the index of the network engine to use.
 */
package com.uc.webview.export.internal.interfaces;

/**
 * Chooses the network engine for a URL: 0 the primary (the core's own), 1 the secondary.
 */
public interface INetworkDecider {
    int chooseNetwork(String url);
}
