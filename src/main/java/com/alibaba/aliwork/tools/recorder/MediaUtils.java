/*
 * Wraps one MediaRecorder and one MediaPlayer around a single audio file path. The constructor
 * clamps the recording settings and hooks playback completion to PlaybackCompletionListener.
 * startRecording recreates the file, configures the recorder and returns one of three status
 * codes. startPlayback plays the same file and reports success as a boolean. The recorder, player
 * and finishedListener fields are package-visible because RecorderActivity resets, releases and
 * registers them directly, so callers own stopping and the final release.
 */
package com.alibaba.aliwork.tools.recorder;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.alibaba.aliwork.log.Logger;

import java.io.File;
import java.io.IOException;

public final class MediaUtils {

    /**
     * 音频文件路径
     */
    private String filePath;

    /**
     * 比特/采样
     */
    private int bitsPerSample;

    /**
     * 采样频率
     */
    private int sampleRate;

    /**
     * 声道个数，1为单声道，2为立体声
     */
    private int channelCount;

    /**
     * 录制最大时长，单位为秒
     */
    private int maxDuration;

    /**
     * 输出格式
     */
    private String outputFormat;

    /**
     * 媒体录制器
     */
    MediaRecorder recorder;

    /**
     * 媒体播放器
     */
    MediaPlayer player;

    /** 录音报错码 */
    static final int RECORDER_ERROR_CODE_TO_PREPARE = 0x015;
    static final int RECORDER_ERROR_CODE_TO_START = 0x016;
    static final int RECORDER_SUCCESS_CODE_START = 0x017;

    /**
     * 创建录音器实例
     *
     * @param filePath     文件路径
     * @param bitPerSample 比特/采样
     * @param sampleRate   采样频率
     * @param channelCount 声道个数
     * @param duration     最大录制时长，单位为秒
     * @param outputFormat 输出格式
     */
    public MediaUtils(String filePath, int bitPerSample, int sampleRate, int channelCount, int duration, String outputFormat) {
        this.filePath = filePath;
        // Bits per sample are clamped into 8..32 here, and the next step rounds down to a multiple
        // of 8: 5 gives 8, 20 gives 16 and 40 gives 32.
        if (bitPerSample < 8) {
            bitPerSample = 8;
        } else if (bitPerSample > 32) {
            bitPerSample = 32;
        }
        this.bitsPerSample = bitPerSample - bitPerSample % 8;
        this.sampleRate = sampleRate;
        // Channel count is forced into 1..2: zero or negative gives mono, and 6 gives stereo. The
        // sample rate is stored unchecked.
        if (channelCount <= 0) {
            channelCount = 1;
        } else if (channelCount > 2) {
            channelCount = 2;
        }
        this.channelCount = channelCount;
        // A zero, negative or over-600 duration falls back to 600 seconds, so the recorder cap
        // never exceeds ten minutes.
        if (duration <= 0 || duration > 600) {
            duration = 600;
        }
        this.maxDuration = duration;
        this.outputFormat = outputFormat;
        recorder = new MediaRecorder();
        player = new MediaPlayer();
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    /** 播放结束监听器 */
    PlayoffFinished finishedListener;

    /**
     * 音频播放完成回调接口
     */
    public interface PlayoffFinished {
        void onFinish();
    }

    /**
     * 开始录音，输出到指定的文件中
     *
     * @return 状态码 RECORDER_ERROR_CODE_TO_PREPARE 无法准备；RECORDER_ERROR_CODE_TO_START 无法启动；RECORDER_SUCCESS_CODE_START 启动成功
     */
    public int startRecording() {
        int errorCode = RECORDER_SUCCESS_CODE_START;
        try {
            // Any existing file is deleted and a fresh empty one is created. A failure in
            // createNewFile throws IOException and is reported as a prepare failure.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            Logger.info("cdinfo", "mSampleRate:" + sampleRate + ",mNumberOfChannel:" + channelCount + ",mDuration:" + maxDuration);

            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // the other parameters, then prepare and start. The bit rate is sampleRate ×
            // bitsPerSample × channelCount, e.g. 8000 × 16 × 1 = 128000, and the cap is
            // maxDuration × 1000 ms.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /** 设置音频的输出文件格式 */
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            /** 设置音频的编码方式 */
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            /** 设置音频被记录的输出文件 */
            recorder.setOutputFile(filePath);
            /** 设置音频的采样频率 */
            recorder.setAudioSamplingRate(sampleRate);
            /** 设置音频录制的声道数 */
            recorder.setAudioChannels(channelCount);
            /** 设置音频编码时的比特率 */
            recorder.setAudioEncodingBitRate(sampleRate * bitsPerSample * channelCount);
            /** 设置音频录制的最长时长 */
            recorder.setMaxDuration(maxDuration * 1000);

            /** 准备录制，并开始录音 */
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            // IOException comes from file creation or prepare. reset returns the recorder to its
            // initial state, so a later call can configure it again.
            errorCode = MediaUtils.RECORDER_ERROR_CODE_TO_PREPARE;
            Logger.info("cdinfo", "prepared failed");
            e.printStackTrace();
            recorder.reset();
        } catch (RuntimeException re) {
            errorCode = MediaUtils.RECORDER_ERROR_CODE_TO_START;
            Logger.info("cdinfo", "start failed");
            re.printStackTrace();
            recorder.reset();
        }
        return errorCode;
    }

    /**
     * 开始播放录音
     *
     * @return 播放状态值
     */
    public boolean startPlayback() {
        // setDataSource needs an idle player, which holds after construction and after each reset
        // by the completion listener or the activity. Only IOException is caught, so other
        // exceptions reach the caller.
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.info("cdinfo", "play prepare failed");
        }
        return false;
    }

}
