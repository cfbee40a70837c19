package com.uc.webview.network;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.uc.webview.export.annotations.Jni;
import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HttpLog
{
  static OutputStreamWriter streamWriter = null;
  static boolean enabled = false;
  static boolean verbose = false;
  private static OutputStreamWriter sessionWriter = null;
  private static OutputStreamWriter fallbackWriter = null;
  static OutputStreamWriter fileWriter;

  public static void forwardLog(String paramString)
  {
    addLog(paramString);
  }

  /**
   * Both flags are set together, and writeToFile needs both.
   */
  public static void setLogEnabled(boolean paramBoolean) {
    enabled = paramBoolean;
    verbose = paramBoolean;
  }

  @Jni
  public static void addLog(String paramString) {
    // The line is handed to LogHandler as message 257 instead of being written on the calling
    // thread. It is prefixed with the time in milliseconds and the thread name.
    LogHandler.getInstance().obtainMessage(257, System.currentTimeMillis() + ":" + Thread.currentThread().getName() + " " + paramString + "\n").sendToTarget();
  }

  @Jni
  public static void debugT(String paramString)
  {
  }

  static void writeToFile(String paramString)
  {
    if ((!enabled) || (!verbose))
      return;
    try
    {
      String str1 = DeviceInfo2.getLogDirectory();
      File localFile = new File(str1);
      if (!localFile.exists())
        localFile.mkdirs();
      localFile = new File(str1 + '/' + "httprequest.log");
      // If the log file was deleted, the old writer is closed so a writer on the new file replaces
      // it.
      if (!localFile.exists())
      {
        if (fileWriter != null)
        {
          fileWriter.close();
          fileWriter = null;
        }
        localFile.createNewFile();
      }
      // The file is opened in append mode. Open failures are ignored, and the line below is then
      // dropped.
      if (fileWriter == null)
        fileWriter = new OutputStreamWriter(new FileOutputStream(str1 + '/' + "httprequest.log", true));
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
    }
    catch (IOException localIOException)
    {
    }
    paramString = Thread.currentThread().getName() + " " + paramString;
    if (fileWriter != null)
    {
      Date localDate = new Date();
      try
      {
        String str2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(localDate);
        fileWriter.write(str2 + " " + paramString + "\n");
        fileWriter.flush();
      }
      catch (IOException localIOException1)
      {
      }
    }
  }

  @Jni
  public static void finishedHttpLog()
  {
    // Message 258 marks the end of the HTTP log for LogHandler.
    LogHandler.getInstance().obtainMessage(258).sendToTarget();
  }

  static
  {
    if (Environment.getExternalStorageState().equals("mounted"))
      Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  /** Writes the log lines on a thread of its own: 257 writes obj, 258 closes the file. */
  static final class LogHandler extends Handler
  {
    private static LogHandler instance;

    private LogHandler(Looper looper)
    {
      super(looper);
    }

    static synchronized LogHandler getInstance()
    {
      if (instance == null)
      {
        HandlerThread thread = new HandlerThread("HttpLog");
        thread.start();
        instance = new LogHandler(thread.getLooper());
      }
      return instance;
    }

    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == 257)
      {
        writeToFile((String) msg.obj);
      }
      else if (msg.what == 258 && fileWriter != null)
      {
        try
        {
          fileWriter.close();
        }
        catch (IOException e)
        {
        }
        fileWriter = null;
      }
    }
  }
}
