/*
 * A singleton that adapts the platform's MimeTypeMap to the SDK's IMimeTypeMap interface. It adds
 * parse, which derives a response's MIME type and charset from its headers. getInstance and
 * getSingleton return the same object. parse uses the extension tables only when no Content-Type
 * is present, so a type sent by the server always wins over the URL.
 */
package com.uc.webview.network;

import android.webkit.MimeTypeMap;

import com.uc.webview.export.internal.interfaces.IMimeTypeMap;

import java.util.Locale;

/**
 * MIME types by file extension (the platform's table), and the MIME type and
 * charset of a response from its Content-Type and Content-Disposition.
 */
public final class MimeUtil implements IMimeTypeMap {
    private static final MimeUtil INSTANCE = new MimeUtil();

    /** A response's MIME type, charset and content encoding. */
    public static final class MimeResult {
        public String mimeType;
        public String charset;
        public String encoding;
    }

    private MimeUtil() {
    }

    public static MimeUtil getInstance() {
        return INSTANCE;
    }

    public static MimeUtil getSingleton() {
        return INSTANCE;
    }

    /** The extension of the URL's last path segment, as the platform reads it; "" if none. */
    public static String getFileExtensionFromUrl(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    @Override
    public String getMimeTypeFromExtension(String extension) {
        // Null or empty extensions return null without asking the platform, so hasExtension is
        // false for them.
        if (extension == null || extension.length() == 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    @Override
    public boolean hasExtension(String extension) {
        return getMimeTypeFromExtension(extension) != null;
    }

    @Override
    public boolean hasMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }

    /**
     * The MIME type is the Content-Type before any ';', lower-cased; the charset its "charset"
     * parameter. Without a Content-Type, the type comes from the attachment's file name, else from
     * the URL's extension.
     */
    public final MimeResult parse(String contentType, String url, String contentDisposition) {
        MimeResult result = new MimeResult();
        if (contentType != null && contentType.trim().length() > 0) {
            // For example, 'Text/HTML; charset="UTF-8"' gives mimeType text/html and charset
            // UTF-8. With several charset parameters, the last one wins.
            String[] parts = contentType.split(";");
            result.mimeType = parts[0].trim().toLowerCase(Locale.ROOT);
            for (int i = 1; i < parts.length; i++) {
                String p = parts[i].trim();
                // The parameter name is matched regardless of case, but the charset value keeps
                // its case.
                if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    result.charset = p.substring(8).replace("\"", "").trim();
                }
            }
        } else {
            String name = null;
            if (contentDisposition != null) {
                // Everything after filename= is taken, with quotes removed. For example,
                // attachment; filename="a.pdf" gives a.pdf, whose extension then picks the type if
                // the platform knows it.
                int i = contentDisposition.toLowerCase(Locale.ROOT).indexOf("filename=");
                if (i >= 0) {
                    name = contentDisposition.substring(i + 9).replace("\"", "").trim();
                }
            }
            // When nothing matches, mimeType stays null; on this path charset is never set.
            result.mimeType = getMimeTypeFromExtension(getFileExtensionFromUrl(name != null ? name : url));
        }
        return result;
    }
}
