/*
 * Uploads a large-allocation stat file written by the native side. uploadLargeMallocStatFile
 * throttles calls, stores the path in a static field and starts a thread. The thread posts the
 * file as a multipart form to a fixed HTTP endpoint, through the system default proxy when one is
 * set, then deletes it. Files over 10 MiB are deleted without upload, and every exception in the
 * thread is swallowed.
 */
package com.uc.webview.business.stat;

import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.utils.DeviceInfo2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 大块内存申请硬盘埋点
 */
public class LargeMallocStat
{
    /**
     * Written by each accepted call and read by the thread when it runs, not captured at call
     * time.
     */
    public static String uploadPath = "";
    /**
     * Uptime in milliseconds of the last accepted call; 0 means no call yet.
     */
    private static long lastUploadTime = 0;

    /**
     * 构造函数
     */
    LargeMallocStat()
    {
    }

    /**
     * 上传大块内存申请文件
     * @param path 统计文件路径
     */
    @Jni
    public static void uploadLargeMallocStatFile(final String path)
    {
        // The first call is always accepted. Later calls within 1000 ms of the last accepted one
        // return; e.g. of calls at 5000 and 5400 ms, only the first goes on.
        if (lastUploadTime == 0)
        {
            lastUploadTime = SystemClock.uptimeMillis();
        } else if (SystemClock.uptimeMillis() - lastUploadTime < 1000)
        {
            return;
        }
        // Set even when the path is empty, so an empty-path call also starts a new 1000 ms window.
        lastUploadTime = SystemClock.uptimeMillis();
        if (!"".equals(path))
        {
            uploadPath = path;

            new Thread()
            {
                public final void run()
                {
                    String filePath = uploadPath;
                    FileInputStream fileInputStream = null;
                    DataOutputStream ds = null;
                    if (null != filePath)
                    {
                        try
                        {
                            File file = new File(filePath);
                            if (file.exists() && file.isFile())
                            {
                                // 10 * 1024 * 1024 = 10485760 bytes; larger files are removed and
                                // never sent.
                                if (file.length() > 10 * 1024 * 1024)
                                {
                                    file.delete();
                                    return;
                                }
                                String proxyHost = Proxy.getDefaultHost();
                                int proxyPort = Proxy.getDefaultPort();
                                URL requestUrl = new URL("http://stat.example:81/upload/upload.php");
                                HttpURLConnection urlc = null;
                                // Proxy.getDefaultHost returns null and getDefaultPort returns -1
                                // when no proxy is configured, and then a direct connection is
                                // used.
                                if (null != proxyHost && -1 != proxyPort)
                                {
                                    InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName(proxyHost), proxyPort);
                                    urlc = (HttpURLConnection) requestUrl.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, addr));
                                }
                                else
                                {
                                    urlc = (HttpURLConnection) requestUrl.openConnection();
                                }
                                // Chunked mode streams the body without buffering it whole; the
                                // chunk length is the file size plus 512.
                                urlc.setChunkedStreamingMode((int) (file.length() + 512));
                                urlc.setDoOutput(true);
                                urlc.setUseCaches(false);

                                urlc.setRequestMethod("POST");
                                String boundary = "******";
                                urlc.setRequestProperty("Content-Type",
                                    "multipart/form-data;boundary=" + boundary);

                                // Body layout: opening boundary, the Content-Disposition header
                                // for field "file", the raw file bytes, then the closing boundary
                                // with a trailing "--".
                                ds = new DataOutputStream(urlc.getOutputStream());
                                ds.writeBytes("--" + boundary + "\r\n");

                                GlobalSettings globalSettings = GlobalSettings.getInstance();

                                // Used in the file name when GlobalSettings is null; otherwise the
                                // "UBIMiImei" string setting replaces it.
                                String imei = "0000";
                                if (null != globalSettings)
                                {
                                    imei = globalSettings.getStringValue("UBIMiImei");
                                }

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                String str = sdf.format(curDate);
                                // The name joins local time as yyyyMMddHHmmss, the device model,
                                // the setting value and the file's base name with underscores.
                                String fileName = str + "_" + Build.MODEL + "_" + imei + "_" + filePath.substring(filePath.lastIndexOf("/")+1);
                                ds.writeBytes("Content-Disposition: form-data; " +
                                              "name=\"file\"; filename=\"" + fileName + "\"\r\n\r\n");
                                fileInputStream = new FileInputStream(filePath);
                                int bufferSize = (int) file.length();
                                // The whole file goes into one array sized by its length, which
                                // the 10 MiB check above bounds.
                                byte[] buffer = new byte[bufferSize];
                                fileInputStream.read(buffer);

                                ds.write(buffer);
                                ds.writeBytes("\r\n" + "--" + boundary + "--" + "\r\n");
                                ds.flush();
                                // The file is deleted only after the body has been written and
                                // flushed; an exception earlier leaves it in place.
                                file.delete();
                            }
                        } catch (Exception e)
                        {
                            //do nothing
                        } finally
                        {
                            // Runs on success and on failure; either stream may still be null
                            // here.
                            DeviceInfo2.closeQuietly(fileInputStream);
                            DeviceInfo2.closeQuietly(ds);
                        }

                    }
                }
            }.start();
        }
    }

}
