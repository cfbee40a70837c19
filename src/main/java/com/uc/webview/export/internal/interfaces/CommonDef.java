/*
 * Mutable static state shared across the SDK layers. The private constructor prevents instances.
 */
package com.uc.webview.export.internal.interfaces;

/** Values the SDK layers share. */
public final class CommonDef {
    /** The kind of window the host is creating in onCreateWindow: 2 while the host decides, else 0. */
    public static int sOnCreateWindowType = 0;

    private CommonDef() {
    }
}
