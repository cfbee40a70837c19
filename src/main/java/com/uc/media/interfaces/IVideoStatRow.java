/*
 * Takes one call per playback event of a single video. The HTTP status and the video type arrive
 * as the strings MediaRequest gives, where an unfetched status is "".
 */
package com.uc.media.interfaces;

/**
 * The statistics of one video's playback, told each event.
 */
public interface IVideoStatRow {
    void onSrc(String src);

    void onStart();

    void onProgressUpdate(int progress);

    void onEnterFullScreen();

    void onPause();

    void onPageUrl(String pageUrl);

    void onExitFullScreen();

    void onVisibilityChangeStat(int visibility);

    void setPlayFrom(int playFrom);

    /**
     * Takes the player type as IVideoView.getVideoViewType reports it.
     */
    void onVideoViewType(PlayerType playerType);

    void onError(int errorCode, int errorExtra);

    void onResetStat();

    void onVideoType(String videoType);

    void onStopPlayback();

    void onComplete();

    void onHttpStatus(String httpStatus);

    void onRetryOpenVideo(int times);

    void onReset();

    void onTeardown();

    void onTimeupdate(int position);

    /**
     * Receives the IMediaPlayerUC wrapper; its getRealPlayer reaches the engine's own object.
     */
    void onPrepared(IMediaPlayerUC mediaPlayer);

    void onSeek();

    void onDuration(int duration);

    void onSeekComplete();

    void onInfo(int what, int extra);

    void onPreload(boolean started);

    void onPreloadCompletion();

    /** The row of a video nothing is recorded for. */
    final class NullVideoStatRow implements IVideoStatRow {
        /**
         * The one shared instance; the private constructor keeps any other from being made, so a
         * caller can hold it for any video and nothing is recorded.
         */
        public static final NullVideoStatRow mInstance = new NullVideoStatRow();

        private NullVideoStatRow() {
        }

        /**
         * Every method here ignores its arguments and returns at once, so calling this row has the
         * same effect as calling none.
         */
        public void onSrc(String src) {
        }

        public void onStart() {
        }

        public void onProgressUpdate(int progress) {
        }

        public void onEnterFullScreen() {
        }

        public void onPause() {
        }

        public void onPageUrl(String pageUrl) {
        }

        public void onExitFullScreen() {
        }

        public void onVisibilityChangeStat(int visibility) {
        }

        public void setPlayFrom(int playFrom) {
        }

        public void onVideoViewType(PlayerType playerType) {
        }

        public void onError(int errorCode, int errorExtra) {
        }

        public void onResetStat() {
        }

        public void onVideoType(String videoType) {
        }

        public void onStopPlayback() {
        }

        public void onComplete() {
        }

        public void onHttpStatus(String httpStatus) {
        }

        public void onRetryOpenVideo(int times) {
        }

        public void onReset() {
        }

        public void onTeardown() {
        }

        public void onTimeupdate(int position) {
        }

        public void onPrepared(IMediaPlayerUC mediaPlayer) {
        }

        public void onSeek() {
        }

        public void onDuration(int duration) {
        }

        public void onSeekComplete() {
        }

        public void onInfo(int what, int extra) {
        }

        public void onPreload(boolean started) {
        }

        public void onPreloadCompletion() {
        }
    }
}
