/*
 * Declares the two calls MessageAgent makes on the bound service: writing an encoded message
 * bundle and closing the link.
 */
package com.selrovel.protocol;

import android.os.Bundle;

/**
 * The connection service, bound by the action of this interface's name: it sends each encoded
 * message on the long link, and hands what arrives to the ReceiveService as
 * {@link com.selrovel.protocol.android.LWP.Action#MESSAGE} intents.
 */
public interface IAidlService {
    void send(Bundle message);

    void disconnect();
}
