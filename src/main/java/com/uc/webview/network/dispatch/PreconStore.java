/*
 * Serializable holder for the page-record cache as written to and read from disk.
 */
package com.uc.webview.network.dispatch;

import java.io.Serializable;

final class PreconStore
implements Serializable
{
public LruCache2<String, PreconRecord> records;

private PreconStore()
{
 this.records = null;
}

PreconStore(byte ignored)
{
 this();
}
}
