package com.uc.webview.export.internal.interfaces;

/** The extension calls that every web view core answers. */
public interface ICommonExtension {
}
