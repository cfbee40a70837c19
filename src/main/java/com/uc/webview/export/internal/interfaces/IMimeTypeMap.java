/*
 * Lookups in both directions, plus presence checks for each side of the mapping.
 */
package com.uc.webview.export.internal.interfaces;

/**
 * Maps file extensions to MIME types and back.
 */
public interface IMimeTypeMap {
    String getMimeTypeFromExtension(String extension);

    String getExtensionFromMimeType(String mimeType);

    boolean hasExtension(String extension);

    boolean hasMimeType(String mimeType);
}
