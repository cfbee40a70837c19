package com.uc.webview.export.internal.interfaces;

/** The extension calls that only the native core answers. */
public interface IUCExtension {
}
