/*
 * Its single constant names the only render stat call.
 */
package com.uc.webview.business.stat.bridge;

/** The render stat calls RenderStatController knows. */
enum RenderStatType {
    onT1Stat
}
