/*
 * Runs on the shared executor after a successful recording. It reads the recorded file through
 * AudioRecorderPlugin.readFile, Base64-encodes it and replies on the owner's current callContext.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.util.H5Base64;

import java.io.IOException;

final class AudioSaveTask implements Runnable {
    final AudioRecorderPlugin owner;
    final String fileName;
    final String format;

    AudioSaveTask(AudioRecorderPlugin owner, String fileName, String format) {
        this.owner = owner;
        this.fileName = fileName;
        this.format = format;
    }

    @Override
    public final void run() {
        // A success reply carries errorCode 0, "success", the Base64 data and the format. Any
        // IOException while reading instead yields errorCode 11 "failed to record". Either reply
        // is skipped when callContext is null.
        try {
            // 拿到录制的文件内容，编码成base64.
            final byte[] recorderVal = AudioRecorderPlugin.readFile(fileName);
            Logger.info("cdinfo", "result length:" + recorderVal.length);
            final String data = H5Base64.encode(recorderVal);
            final JSONObject ret = new JSONObject();
            AudioRecorderPlugin.putError(ret, 0, "success");
            ret.put("data", data);
            ret.put("format", format);
            Logger.info("cdinfo", "data:" + ret.toJSONString());
            if (owner.callContext != null) {
                owner.callContext.sendBridgeResult(ret);
            }
        } catch (IOException e) {
            Logger.info("cdinfo", "IOException");
            final JSONObject ret = new JSONObject();
            AudioRecorderPlugin.putError(ret, 11, "failed to record");
            if (owner.callContext != null) {
                owner.callContext.sendBridgeResult(ret);
            }
            e.printStackTrace();
        }
    }
}
