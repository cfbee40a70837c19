/*
 * Records audio for the page. interceptEvent turns the "audioRecorder" parameters into an Intent
 * for RecorderActivity and starts it for a result through DefCallBackProxy. onActivityResult then
 * either hands the recorded file to AudioSaveTask on the shared executor or answers with an error.
 * The latest call's bridge context is kept in callContext, which both paths use to reply, so
 * replies always go to the most recent caller.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.callbackproxy.CallBackProxy;
import com.alibaba.aliwork.callbackproxy.DefCallBackProxy;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.tools.recorder.RecorderActivity;
import com.alibaba.aliwork.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * 录音功能
 */
public final class AudioRecorderPlugin extends H5SimplePlugin implements com.alibaba.aliwork.callbackproxy.CallBackProxy.ActivityCallBack {
    /**
     * Set on each audioRecorder call. It is read later from the activity result callback and from
     * AudioSaveTask on the executor thread.
     */
    H5BridgeContext callContext;

    /**
     * Tags the recorder launch so onActivityResult ignores results for other request codes.
     */
    private int requestCode = 0x01;

    /**
     * 设置错误码和错误信息
     */
    static void putError(final JSONObject ret, int value, String msg) {
        ret.put("errorCode", value);
        ret.put("errorMessage", msg);
    }

    /**
     * Reads a whole file into memory. It throws FileNotFoundException if the file is missing, and
     * rethrows any read or close failure after printing it.
     */
    static byte[] readFile(String filename) throws IOException {
        final File file = new File(filename);
        if (!file.exists()) {
            throw new FileNotFoundException(filename);
        }
        // The output buffer is pre-sized to the file length, and the file is copied in 1024-byte
        // chunks until read returns -1.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            bos.close();
        }
    }

    @Override
    public final boolean interceptEvent(H5Event event, H5BridgeContext context) {
        boolean ret = true;
        if (event.getAction().equals("audioRecorder")) {
            final Activity ctx = event.getActivity();
            final JSONObject param = event.getParam();
            if (ctx instanceof FragmentActivity) {
                this.callContext = context;
                // getIntValue yields 0 for a missing key, so a missing or zero value takes the
                // default: sampleRate 8000, 1 channel, 16 bits per sample, duration 600, and
                // format "samr" for an empty format.
                int sampleRate = param.getIntValue("sampleRate");
                if (sampleRate == 0) {
                    sampleRate = 8000;
                }
                int channel = param.getIntValue("numberOfChannel");
                if (channel == 0) {
                    channel = 1;
                }
                int bitPerSample = param.getIntValue("bitPerSample");
                if (bitPerSample == 0) {
                    bitPerSample = 16;
                }
                int duration = param.getIntValue("duration");
                if (duration == 0) {
                    duration = 600;
                }
                String format = param.getString("format");
                if (StringUtils.isEmpty(format)) {
                    format = "samr";
                }
                // 开始录制
                final Intent intent = new Intent(ctx, RecorderActivity.class);
                // onActivityResult later reads "fileName", "format" and, on failure,
                // "errorCode"/"errorMessage" back from the result Intent.
                intent.putExtra("sampleRate", sampleRate);
                intent.putExtra("numberOfChannel", channel);
                intent.putExtra("bitPerSample", bitPerSample);
                intent.putExtra("duration", duration);
                intent.putExtra("format", format);
                DefCallBackProxy proxy = new DefCallBackProxy();
                proxy.activtyForResult((FragmentActivity) ctx, this, intent, requestCode);
            } else {
                // A non-FragmentActivity host is answered at once with errorCode "2" as a string,
                // unlike the integer codes used elsewhere in this plugin.
                final JSONObject result = new JSONObject();
                result.put("errorCode", "2");
                result.put("errorMessage", "activity is not fragmentactivity");
                context.sendBridgeResult(result);
            }
        } else {
            ret = super.interceptEvent(event, context);
        }
        return ret;
    }

    @Override
    public final boolean onActivityResult(CallBackProxy p, int requestCode, int resultCode,
                                    Intent data) {
        Logger.info("cdinfo", "result in,requstcode" + requestCode + "resultcode:" + resultCode + "data:" + data);
        // There are three outcomes. OK with a file name starts the background save and returns
        // true. OK with data but no file name sends the activity's own error, defaulting to code
        // 11. Any other result for this request code, including OK with null data, sends errorCode
        // 10 "user canceled".
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String file = data.getStringExtra("fileName");
                String format = data.getStringExtra("format");
                if (StringUtils.isEmpty(format)) {
                    format = "samr";
                }
                if (StringUtils.isNotEmpty(file)) {
                    // 耗时操作单独一个线程去完成
                    ExecutorService executor = AppContextHolder.getExecutor();
                    // Reading and Base64-encoding the file happen off the calling thread, and
                    // AudioSaveTask sends the final reply.
                    executor.submit(new AudioSaveTask(this, file, format));
                    return true;
                } else {
                    Logger.info("cdinfo", "inner error occured");
                    int errorCode = data.getIntExtra("errorCode", 11);
                    String errorMsg = data.getStringExtra("errorMessage");
                    final JSONObject ret = new JSONObject();
                    AudioRecorderPlugin.putError(ret, errorCode, errorMsg);
                    if (callContext != null) {
                        callContext.sendBridgeResult(ret);
                    }
                }
                // Returning here keeps the inner-error path from also sending the cancel reply
                // below.
                return false;
            }
        }
        if (requestCode == this.requestCode && callContext != null) {
            final JSONObject ret = new JSONObject();
            AudioRecorderPlugin.putError(ret, 10, "user canceled");
            callContext.sendBridgeResult(ret);
        }
        return false;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("audioRecorder");
    }
    
}
