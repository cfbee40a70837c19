package com.uc.webview.network.dns2;

import android.os.Message;

/** Receives a message that DnsResolveCenter's handler delivers to it (as the message's obj). */
interface DnsMessageTarget {
    void onMessage(Message msg);
}
