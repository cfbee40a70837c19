/*
 * An immutable holder that carries one host name as a message payload.
 */
package com.uc.webview.network;

/** A host just used, to move to the front of the DNS resolver's recent-host list (message 3). */
final class HostMessage {
    final String host;

    HostMessage(String host) {
        this.host = host;
    }
}
