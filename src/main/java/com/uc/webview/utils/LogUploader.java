/*
 * Gathers diagnostic logs (a handler trace file on external storage, the ANR traces file and the
 * newest file in a crash directory), zips each one and posts each archive to a fixed HTTPS
 * endpoint as a multipart form upload. uploadDiagnostics drives three independent calls to
 * uploadFile, and findLatestCrashLog picks which crash file to send. Any failure for one file is
 * swallowed, so the remaining uploads still run.
 */
package com.uc.webview.utils;

import android.net.Proxy;
import android.os.Environment;

import com.uc.webkit.GlobalSettings;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

public final class LogUploader {
    public static void uploadDiagnostics() {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        uploadFile(absolutePath + "/handlerTraceLog.txt", absolutePath + "/handlerTraceLog.zip", true);
        uploadFile("/data/anr/traces.txt", absolutePath + "/traces.zip", false);
        // findLatestCrashLog returns null when the crash directory is missing or empty, and
        // uploadFile then does nothing.
        uploadFile(findLatestCrashLog(), absolutePath + "/crash.zip", false);
    }

    // Zips the source file and posts the archive as multipart form data
    private static void uploadFile(String sourcePath, String zipPath, boolean deleteSource) {
        FileInputStream fileInputStream = null;
        DataOutputStream dataOutputStream = null;
        if (sourcePath != null && zipPath != null) {
            try {
                File file = new File(sourcePath);
                if (file.exists() && file.isFile()) {
                    if (DeviceInfo2.zipFile(sourcePath, zipPath)) {
                        File zipped = new File(zipPath);
                        // Archives over 524288 bytes (512 KiB) are not sent and stay on disk.
                        if (zipped.length() <= 524288) {
                            String defaultHost = Proxy.getDefaultHost();
                            int defaultPort = Proxy.getDefaultPort();
                            URL url = new URL("https://upload.example:30008/handler_php/uploadfile/uploadedfile.php");
                            // When Proxy reports a default host, the request goes through it as an
                            // HTTP proxy on the default port; otherwise it connects directly.
                            HttpURLConnection httpURLConnection = (defaultHost == null || "".equals(defaultPort)) ? (HttpURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getByName(defaultHost), defaultPort)));
                            // The chunk length is the archive size plus 512, so a 10000-byte zip
                            // is streamed in chunks of 10512 bytes.
                            httpURLConnection.setChunkedStreamingMode((int) (zipped.length() + 512));
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setUseCaches(false);
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "******");
                            dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                            dataOutputStream.writeBytes("--" + "******" + "\r\n");
                            GlobalSettings instance = GlobalSettings.getInstance();
                            String fileName = "0000";
                            if (instance != null) {
                                fileName = instance.getStringValue("UBIMiImei");
                            }
                            // The form filename is the setting value (or "0000" with no settings
                            // instance) plus "_" and the zip's base name, e.g. "0000_crash.zip".
                            fileName = fileName + "_" + zipPath.substring(zipPath.lastIndexOf("/") + 1);
                            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + fileName + "\"\r\n\r\n");
                            fileInputStream = new FileInputStream(zipPath);
                            byte[] content = new byte[((int) zipped.length())];
                            fileInputStream.read(content);
                            dataOutputStream.write(content);
                            dataOutputStream.writeBytes("\r\n" + "--" + "******" + "--" + "\r\n");
                            dataOutputStream.flush();
                            // Only the handler trace log is deleted; the ANR traces and crash logs
                            // are kept, while the temporary zip is always removed after sending.
                            if (deleteSource) {
                                file.delete();
                            }
                            zipped.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception closes both streams and returns quietly, leaving the zip file
                // behind.
                DeviceInfo2.closeInputStream((InputStream) fileInputStream);
                DeviceInfo2.closeOutputStream((OutputStream) dataOutputStream);
                return;
            } catch (Throwable th) {
                // Other throwables get the same cleanup and are then rethrown to the caller.
                DeviceInfo2.closeInputStream((InputStream) fileInputStream);
                DeviceInfo2.closeOutputStream((OutputStream) dataOutputStream);
                throw th;
            }
            DeviceInfo2.closeInputStream((InputStream) fileInputStream);
            DeviceInfo2.closeOutputStream((OutputStream) dataOutputStream);
        }
    }

    private static String findLatestCrashLog() {
        String romPath = GlobalSettings.getInstance().getStringValue("PageOnROMPath");
        String latestPath = null;
        String[] names = new File(romPath + "/" + "crash/").list();
        if (names != null) {
            Long latestTime = Long.valueOf(0);
            for (Object name : names) {
                String path = romPath + "/" + "crash/" + name;
                Long modified = Long.valueOf(new File(path).lastModified());
                // A file wins only with a strictly newer timestamp, so ties keep the earlier entry
                // and files reporting 0 are never chosen; with times 5, 9, 9 the second entry is
                // returned.
                if (modified.longValue() <= latestTime.longValue()) {
                    modified = latestTime;
                    path = latestPath;
                }
                latestTime = modified;
                latestPath = path;
            }
        }
        return latestPath;
    }
}
