/*
 * Turns a content, document or file Uri into a filesystem path where it can. On API 19 and above,
 * document Uris are detected and unpacked through DocumentsContract by reflection, then mapped per
 * provider: external-storage ids to a path under external storage, download ids to a public
 * downloads Uri, and media ids to a MediaStore row. Other cases fall back to reading the Uri's
 * "_data" column, which yields the Uri string itself when no path is found.
 */
package com.uc.webkit;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.uc.webview.export.internal.utility.ReflectionUtil;

import java.io.File;

public final class FilePathResolver {
    public FilePathResolver() {
        super();
    }

    public static String getFilePath(Context context, Uri uri) {
        Uri contentUri = null;
        if(Build.VERSION.SDK_INT >= 19 && (FilePathResolver.isDocumentUri(context, uri))) {
            String documentId = FilePathResolver.getDocumentId(uri);
            if(documentId != null) {
                if("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // The id must contain exactly one colon. For example, "primary:DCIM/a.jpg"
                    // gives the external storage directory plus "/DCIM/a.jpg". If that file does
                    // not exist, the generic query runs on the original Uri.
                    String[] parts = documentId.split(":");
                    if(parts.length == 2) {
                        String path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                        if(new File(path).exists()) {
                            return path;
                        }
                    }
                }
                else if("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The numeric id is appended to the public downloads Uri, and the new Uri
                    // falls through to the generic query at the end.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue());
                }
                else if("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The part before the colon picks the MediaStore table and the part after it
                    // selects the row by _id. An unknown type falls back to querying the document
                    // Uri itself.
                    String[] parts = documentId.split(":");
                    String type = parts[0];
                    if("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else {
                        if("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                    }

                    if(contentUri != null) {
                        return FilePathResolver.queryDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                    }
                }
            }
        } else if("content".equalsIgnoreCase(uri.getScheme())) {
            if("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                // For this authority, the last path segment is returned as the path without any
                // query.
                return uri.getLastPathSegment();
            }
        } else if("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return FilePathResolver.queryDataColumn(context, uri, null, null);
    }

    /**
     * Reads "_data" from the first matching row. With no cursor, no rows or any error, the Uri
     * string is returned instead, and an opened cursor is closed on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if(cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                if(cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
                }
            }

            return uri.toString();
        } catch(Throwable e) {
            return uri.toString();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * DocumentsContract is reached by reflection. Any failure yields null, which makes getFilePath
     * fall through to the generic query.
     */
    private static String getDocumentId(Uri uri) {
        try {
            return String.class.cast(ReflectionUtil.invoke("android.provider.DocumentsContract", "getDocumentId", new Class[]{Uri.class}, new Object[]{uri}));
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * A reflection failure or a null result both count as not a document Uri.
     */
    private static boolean isDocumentUri(Context context, Uri uri) {
        Object result;
        try {
            result = ReflectionUtil.invoke("android.provider.DocumentsContract", "isDocumentUri", new Class[]{Context.class, Uri.class}, new Object[]{context, uri});
        }
        catch(Exception e) {
            result = null;
        }

        if(result != null && Boolean.class.cast(result).booleanValue()) {
            return true;
        }

        return false;
    }
}
