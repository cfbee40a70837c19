/*
 * Callback run each time the logger opens a log file stream.
 */
package com.selrovel.protocol.log;

public interface FileOpenListener {
    void onFileOpened();
}
