/*
 * Collects HTTP log lines from Java and native callers and appends them to httprequest.log in the
 * device log directory. addLog and finishedHttpLog only post messages to one handler thread, so
 * the file writer is opened, used and closed on that thread alone. Lines are written only after
 * setLogEnabled(true) has set both flags; anything posted before that is dropped when handled.
 */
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
  /**
   * Both flags are set together by setLogEnabled, and writeToFile needs both to be true.
   */
  static boolean enabled = false;
  static boolean verbose = false;
  private static OutputStreamWriter sessionWriter = null;
  private static OutputStreamWriter fallbackWriter = null;
  static OutputStreamWriter fileWriter;

  public static void forwardLog(String line)
  {
    addLog(line);
  }

  public static void setLogEnabled(boolean enable) {
    enabled = enable;
    verbose = enable;
  }

  @Jni
  public static void addLog(String line) {
    // The caller's time in milliseconds and its thread name are captured here, because the line is
    // written later on the handler thread. Message 257 carries the finished text as obj.
    LogHandler.getInstance().obtainMessage(257, System.currentTimeMillis() + ":" + Thread.currentThread().getName() + " " + line + "\n").sendToTarget();
  }

  @Jni
  public static void debugT(String line)
  {
  }

  static void writeToFile(String line)
  {
    // The check runs when the message is handled, not when it is posted, so lines queued while
    // logging was on are dropped if it is turned off before they are handled.
    if ((!enabled) || (!verbose))
      return;
    try
    {
      String logDir = DeviceInfo2.getLogDirectory();
      File file = new File(logDir);
      if (!file.exists())
        file.mkdirs();
      file = new File(logDir + '/' + "httprequest.log");
      // If the file disappeared while a writer was open, the stale writer is closed so that a
      // fresh file is created and reopened instead.
      if (!file.exists())
      {
        if (fileWriter != null)
        {
          fileWriter.close();
          fileWriter = null;
        }
        file.createNewFile();
      }
      // The writer is opened lazily in append mode and kept open across lines until message 258
      // closes it.
      if (fileWriter == null)
        fileWriter = new OutputStreamWriter(new FileOutputStream(logDir + '/' + "httprequest.log", true));
    }
    catch (FileNotFoundException ignored)
    {
    }
    catch (IOException ignored)
    {
    }
    // This prefix is the handler thread's name, in addition to the caller's name already inside
    // the line.
    line = Thread.currentThread().getName() + " " + line;
    if (fileWriter != null)
    {
      Date now = new Date();
      try
      {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now);
        fileWriter.write(time + " " + line + "\n");
        // Flushing after every line keeps the file current even if it is never closed.
        fileWriter.flush();
      }
      catch (IOException ignored)
      {
      }
    }
  }

  @Jni
  public static void finishedHttpLog()
  {
    // Only queues a close request. Lines posted earlier are handled first because the handler
    // processes messages in order.
    LogHandler.getInstance().obtainMessage(258).sendToTarget();
  }

  static
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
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
      // Starts one HandlerThread named HttpLog on first use. The method is synchronized, so
      // concurrent first callers share a single thread.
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
        // Clearing the writer makes the next write reopen the file in append mode.
        fileWriter = null;
      }
    }
  }
}
