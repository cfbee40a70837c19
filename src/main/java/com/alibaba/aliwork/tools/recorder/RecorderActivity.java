/*
 * Records one voice clip to an AMR file in the external cache, lets the user replay it, and
 * returns an error code, message and file path through setResult. onCreate reads the recording
 * settings from the intent into a MediaUtils. Clicks then move the page between the three states
 * through setState, while the recording and playing flags track MediaUtils. One self-reposting
 * Handler message drives the clock for both recording and playback, so cancelTimer must run
 * whenever either stops. errorCode starts at -1 and becomes cancelled or success only when the
 * page exits.
 */
package com.alibaba.aliwork.tools.recorder;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.obravex.tools.ColorResources;
import com.alibaba.aliwork.tools.DrawableResources;
import com.alibaba.obravex.tools.IdResources;
import com.alibaba.aliwork.tools.LayoutResources;
import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.utils.StringUtils;

import java.io.File;

/**
 * Implements Handler.Callback so clock ticks arrive in handleMessage, and PlayoffFinished so
 * MediaUtils can report the end of playback.
 */
public class RecorderActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener, MediaUtils.PlayoffFinished {

    /** 页面状态：初始、录音结束、录音中 */
    static final int STATE_NORMAL = 1;
    static final int STATE_RECORDED = 2;
    static final int STATE_RECORDING = 3;

    /** 计时消息及其间隔 */
    private static final int RECORDER_HANDLER_WHAT = 13;
    /**
     * The clock message re-posts itself every 1000 ms from handleMessage until cancelTimer removes
     * it.
     */
    private static final long HANDLER_DELAY_MILLIS = 1000L;

    /** 返回给调用方的错误码 */
    private static final int ERROR_CODE_SUCCESS = 0;
    /**
     * These codes are written as the errorCode extra. The result itself is always RESULT_OK, so
     * callers must read this value to tell cancel, failure and success apart.
     */
    private static final int ERROR_CODE_CANCELLED = 10;
    private static final int ERROR_RECORDER_CODE_TO_START = 11;
    private static final int ERROR_RECORDER_FILE_CREATE = 12;

    /** UI组件，录音图标、时间、提示、底部部分布局及组件 */
    private ImageView recordButton;
    private TextView timeText, tipsText;
    private LinearLayout confirmLayout, playLayout, cancelLayout;
    private ImageView playIcon;
    private TextView playText;
    private RelativeLayout bottomLayout;
    private ActionBar actionBar;

    /** 录音动画、最短录音间隔 */
    private AnimationDrawable recordAnimation;
    /**
     * Time of the last accepted record-button click, which enforces a 1500 ms minimum between
     * start and stop.
     */
    private long lastClickTime = 0;

    /** 录音、播放标记 */
    private boolean recording = false, playing = false;

    /** 定时器，驱动计时秒表 */
    private Handler handler;
    /**
     * Starts at -1 because resetTimer's immediate first tick increments it to 0, which shows
     * 00:00.
     */
    private int elapsedSeconds = -1;

    /** 结果输出表示 */
    private int errorCode = -1;
    /**
     * setResultIntent and the confirm click replace -1 with cancelled or success. Any other value
     * already set is passed through unchanged.
     */
    private String errorMessage = null;

    /** 录音程序实例 */
    private MediaUtils mediaUtils;

    /** 录音格式标记 */
    private String audioFormat = "samr";

    /** 保存文件地址 */
    private String filePath;

    /** 当前页面状态 */
    private int state;

    /**
     * 重置组件到指定状态
     *
     * @param state 组件状态
     */
    void setState(int state) {
        // state is kept for onSaveInstanceState. STATE_RECORDED disables the record button, so a
        // new take needs the cancel dialog's reset back to STATE_NORMAL. STATE_RECORDING leaves
        // the button image alone because onClick has already put the animation there. Only
        // STATE_NORMAL resets the clock text.
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                recordButton.setEnabled(true);
                recordButton.setImageResource(DrawableResources.recorder_normal);
                bottomLayout.setVisibility(View.GONE);
                timeText.setText("00:00");
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(getString(ResourceIds.recorder_start_record_tips));
                break;
            case STATE_RECORDED:
                recordButton.setEnabled(false);
                recordButton.setImageResource(DrawableResources.stoprecorder);
                bottomLayout.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.GONE);
                break;
            case STATE_RECORDING:
                recordButton.setEnabled(true);
                bottomLayout.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(getString(ResourceIds.recorder_stop_record_tips));
                break;
            default:
                break;
        }
    }

    /**
     * 设置异常信息
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    /**
     * 设置播放状态及对应的按钮样式
     *
     * @param pressed 播放按钮是否按下
     */
    private void setPlayButtonPressed(boolean pressed) {
        // Swaps the background, text colour and icon between the pressed and normal looks. The
        // playing flag itself is set by the callers.
        if (pressed) {
            playLayout.setBackgroundResource(DrawableResources.circle_deepblue_thin_press_bg);
            playText.setTextColor(getResources().getColor(ColorResources.text_color_pressed));
            playIcon.setImageResource(DrawableResources.play_pressed);
        } else {
            playLayout.setBackgroundResource(DrawableResources.circle_deepblue_thin_bg);
            playText.setTextColor(getResources().getColor(ColorResources.text_color_normal));
            playIcon.setImageResource(DrawableResources.play_normal);
        }
    }

    /**
     * 重置计时器并开始计时
     */
    private void resetTimer() {
        // Sends the first tick immediately rather than delayed, so the clock shows 00:00 at once.
        // Recording and playback share this timer.
        elapsedSeconds = -1;
        handler.sendEmptyMessage(RECORDER_HANDLER_WHAT);
    }

    /**
     * 将result结果传递到上一activity
     */
    final void setResultIntent() {
        Intent intent = new Intent();
        // Reaching this with -1 means the user left without confirming, so it becomes
        // ERROR_CODE_CANCELLED (10). RESULT_OK is sent in every case.
        if (errorCode == -1) {
            setError(ERROR_CODE_CANCELLED, "user canceled");
        }
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMessage", errorMessage);
        setResult(RESULT_OK, intent);
    }

    /**
     * 结束录音，更新UI组件状态等
     */
    final void stopRecording() {
        // Shared by the record button, RecorderInfoListener at the time limit, and onStop. reset
        // returns the recorder to its initial state so the next startRecording can configure it
        // again. STATE_RECORDED then shows the bottom buttons and keeps the last clock value.
        recording = false;
        stopAnimation();
        mediaUtils.recorder.reset();
        cancelTimer();
        setState(STATE_RECORDED);
    }

    /**
     * 直接执行父类的返回处理，不再弹出确认框
     */
    void superOnBackPressed() {
        // Skips the override below, which would show the quit prompt again while recording is
        // still true.
        super.onBackPressed();
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Resetting the player lets startPlayback call setDataSource on the next play. The clock
        // text goes back to 00:00.
        cancelTimer();
        mediaUtils.player.reset();
        setPlayButtonPressed(false);
        timeText.setText("00:00");
        playing = false;
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        if (recordAnimation != null && recordAnimation.isRunning()) {
            recordAnimation.stop();
        }
    }

    /**
     * 停止计时
     */
    private void cancelTimer() {
        if (handler != null) {
            // Removing the pending message breaks the tick chain. The null check covers calls made
            // after onDestroy cleared handler.
            handler.removeMessages(RECORDER_HANDLER_WHAT);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == RECORDER_HANDLER_WHAT) {
            // Each tick adds one second and formats minutes and seconds with a leading zero below
            // 10: 75 gives 01:15, 5 gives 00:05, and 6000 gives 100:00.
            elapsedSeconds++;
            int second = elapsedSeconds % 60;
            int minute = elapsedSeconds / 60;
            String secondStr;
            String minuteStr;
            if (String.valueOf(second).length() < 2) {
                secondStr = "0" + second;
            } else {
                secondStr = String.valueOf(second);
            }
            if (String.valueOf(minute).length() < 2) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = String.valueOf(minute);
            }
            timeText.setText(minuteStr + ":" + secondStr);
            // Schedules the next tick, so the chain runs until cancelTimer. Returning true marks
            // every message as handled.
            handler.sendEmptyMessageDelayed(RECORDER_HANDLER_WHAT, HANDLER_DELAY_MILLIS);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // While recording, leaving needs confirmation, and the dialog gets an ExitClickListener
        // that writes the result and exits. Otherwise the result, cancelled unless already set, is
        // written before the normal back handling.
        if (recording) {
            ConfirmDialog.show(this, getString(ResourceIds.recorder_activity_title), getString(ResourceIds.recorder_warning_when_quit),
                    getString(ResourceIds.recorder_warning_when_quit_leftbtn), getString(ResourceIds.recorder_warning_when_quit_rightbtn),
                    null, new ExitClickListener(this), null);
        } else {
            setResultIntent();
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        /**
         * 判断页面点击对象，分情况执行：
         * 录音，启动录音器或结束该次录音；
         * 提交，保存结果或调起确认结果离开；
         * 播放，播放录音或结束该次播放；
         * 重置，调起重置确认对话框；
         */
        if (id == IdResources.record_iv) {
            /**
             * 录音按钮
             * 判断时间限读和启动或结束录音
             */
            if (System.currentTimeMillis() - lastClickTime < 1500L) {
                // A click within 1500 ms of the last accepted one only shows the too-short notice.
                // lastClickTime is not updated, so repeated taps do not extend the wait.
                LoadingDialog.show(this, getString(ResourceIds.recorder_period_too_short));
                return;
            }

            lastClickTime = System.currentTimeMillis();
            if (recording) {
                stopRecording();
            } else {
                // Maps MediaUtils status codes to result codes: a prepare failure becomes
                // ERROR_RECORDER_FILE_CREATE (12) and a start failure becomes
                // ERROR_RECORDER_CODE_TO_START (11). On either failure, recording stays false and
                // the page state is unchanged.
                int status = mediaUtils.startRecording();
                switch (status) {
                    case MediaUtils.RECORDER_ERROR_CODE_TO_PREPARE:
                        setError(ERROR_RECORDER_FILE_CREATE, "can not create recorder file");
                        LoadingDialog.show(this, getString(ResourceIds.recorder_cannot_create_file));
                        break;
                    case MediaUtils.RECORDER_ERROR_CODE_TO_START:
                        setError(ERROR_RECORDER_CODE_TO_START, "failed to start");
                        LoadingDialog.show(this, getString(ResourceIds.recorder_cannot_start_service));
                        break;
                    case MediaUtils.RECORDER_SUCCESS_CODE_START:
                        // The animation replaces the button image only when it is not already
                        // running. STATE_NORMAL later restores the static icon.
                        if (recordAnimation != null && !recordAnimation.isRunning()) {
                            recordButton.setImageDrawable(recordAnimation);
                            recordAnimation.start();
                        }
                        resetTimer();
                        recording = true;
                        setState(STATE_RECORDING);
                        break;
                    default:
                        break;
                }
            }
        } else if (id == IdResources.confirm_ll) {
            if (playing) {
                stopPlayback();
            }
            Intent intent = new Intent();
            // Confirm stops any playback and turns an unset -1 into ERROR_CODE_SUCCESS (0),
            // keeping any earlier error. It returns the file path with the fixed format "samr".
            if (errorCode == -1) {
                setError(ERROR_CODE_SUCCESS, "success");
            }
            intent.putExtra("errorCode", errorCode);
            intent.putExtra("errorMessage", errorMessage);
            intent.putExtra("fileName", filePath);
            intent.putExtra("format", "samr");
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == IdResources.play_ll) {
            // Play toggles. A failed startPlayback leaves playing false and shows a notice instead
            // of starting the clock.
            if (playing) {
                stopPlayback();
            } else {
                /**
                 * 播放本次录音
                 */
                boolean result = mediaUtils.startPlayback();
                if (result) {
                    resetTimer();
                    setPlayButtonPressed(true);
                    playing = true;
                } else {
                    LoadingDialog.show(RecorderActivity.this, getString(ResourceIds.recorder_cannot_play_file));
                }
            }
        } else if (id == IdResources.cancel_ll) {
            // Cancel stops playback and asks for confirmation. The dialog gets a
            // ResetClickListener that returns the page to STATE_NORMAL.
            if (playing) {
                stopPlayback();
            }
            ConfirmDialog.show(RecorderActivity.this, getString(ResourceIds.recorder_activity_title), getString(ResourceIds.recorder_warning_when_quit),
                    getString(ResourceIds.recorder_warning_when_quit_leftbtn), getString(ResourceIds.recorder_warning_when_quit_rightbtn),
                    null, new ResetClickListener(this), null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /** 加载数据、调用界面 */
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_recorder);
        // Keeps the screen on while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /** 设置头部标题和返回按钮 */
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            actionBar.setElevation(2.0f);
            actionBar.setTitle(ResourceIds.recorder_activity_title);
        }

        /** 初始化界面UI */
        recordButton = (ImageView) findViewById(IdResources.record_iv);
        timeText = (TextView) findViewById(IdResources.time_tv);
        tipsText = (TextView) findViewById(IdResources.tips_tv);
        bottomLayout = (RelativeLayout) findViewById(IdResources.bottom_rl);
        confirmLayout = (LinearLayout) findViewById(IdResources.confirm_ll);
        playLayout = (LinearLayout) findViewById(IdResources.play_ll);
        cancelLayout = (LinearLayout) findViewById(IdResources.cancel_ll);
        playIcon = (ImageView) findViewById(IdResources.play_iv);
        playText = (TextView) findViewById(IdResources.play_tv);

        /** 监听控件 */
        recordButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        // The drawable resource is cast to AnimationDrawable so it can be started and stopped.
        recordAnimation = (AnimationDrawable) getResources().getDrawable(DrawableResources.recording_animation);
        // The Handler is built on the thread running onCreate, the main thread, so ticks can
        // update views directly.
        handler = new Handler(this);
        // The views and listeners must exist before setState, which touches them.
        setState(STATE_NORMAL);

        /** 获取录音输出的文件 */
        String dir = null;
        // Without an external cache directory the page shows a notice and returns, leaving
        // mediaUtils null. onDestroy checks for that.
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null) {
            dir = externalCacheDir.getAbsolutePath() + "/music";
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
        }
        if (dir == null) {
            LoadingDialog.show(this, getString(ResourceIds.recorder_sdcard_not_exist));
            return;
        }
        filePath = dir + "/recordvoice.amr";

        /** 读取调用方传入的录音参数 */
        int sampleRate = getIntent().getIntExtra("sampleRate", 8000);
        // Missing extras default to 8000 Hz, one channel, 16 bits and 600 seconds. MediaUtils
        // clamps out-of-range values.
        int numberOfChannel = getIntent().getIntExtra("numberOfChannel", 1);
        int bitPerSample = getIntent().getIntExtra("bitPerSample", 16);
        int duration = getIntent().getIntExtra("duration", 10 * 60);
        String format = getIntent().getStringExtra("format");
        // The file handed to MediaUtils and returned as fileName is recordvoice.amr directly in
        // the external cache directory.
        filePath = externalCacheDir.getAbsolutePath() + "/recordvoice.amr";
        mediaUtils = new MediaUtils(filePath, bitPerSample, sampleRate, numberOfChannel, duration, format);
        mediaUtils.finishedListener = this;
        /**
         * 添加停止录音监听事件
         */
        RecorderInfoListener infoListener = new RecorderInfoListener(this);
        // The info listener stops recording when the recorder reports that its maximum duration
        // was reached.
        if (mediaUtils.recorder != null) {
            mediaUtils.recorder.setOnInfoListener(infoListener);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Releases the recorder and player and nulls them. Timer messages are removed before the
        // handler reference is dropped, since cancelTimer checks that reference.
        if (mediaUtils != null) {
            if (mediaUtils.recorder != null) {
                mediaUtils.recorder.release();
            }

            if (mediaUtils.player != null) {
                mediaUtils.player.release();
            }
            mediaUtils.player = null;
            mediaUtils.recorder = null;
        }

        cancelTimer();
        handler = null;
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        // Called after the completion listener has reset the player. It stops the clock and
        // restores the play button, but, unlike stopPlayback, leaves the final time shown.
        cancelTimer();
        setPlayButtonPressed(false);
        playing = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow follows the same path as the back key, including the recording
        // prompt.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // -1 means no state was saved. For STATE_RECORDED the saved clock text is restored
            // first, since setState does not set it for that state.
            int myState = savedInstanceState.getInt("currentState", -1);
            if (myState != -1) {
                if (myState == STATE_RECORDED) {
                    String time = savedInstanceState.getString("currentTime");
                    if (StringUtils.isNotEmpty(time)) {
                        timeText.setText(time);
                    }
                }
                setState(myState);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saves the page state and, when a take is recorded, the clock text that
            // onRestoreInstanceState puts back.
            outState.putInt("currentState", state);
            if (state == STATE_RECORDED && timeText != null) {
                outState.putString("currentTime", timeText.getText().toString());
            }
        }
        super.onSaveInstanceState(outState);
    }

    /** {@inheritDoc} */
    @Override
    protected void onStop() {
        // Leaving the foreground stops the animation and clock, ends playback, and ends a running
        // recording, so the page returns in STATE_RECORDED.
        stopAnimation();
        cancelTimer();
        if (playing) {
            stopPlayback();
        }
        if (recording) {
            stopRecording();
        }
        super.onStop();
    }

}
