/*
 * Playback policy for HLS content whose engine is an M3u8ParseTask built from the request. Once
 * the task reports ready, the resolved playlist adjusts duration, position and seek targets and
 * decides whether the stream is live. Seeks that arrive before then are parked in pendingSeek and
 * replayed by applyPendingSeek.
 */
package com.uc.media;

import com.uc.media.m3u.M3U8Source;

final class HlsPlaybackPolicy extends VideoPlayerBase {
    public HlsPlaybackPolicy(PlaybackSource source, MediaRequest dataSource) {
        super(source);
        parser = M3u8ParseTask.create(this, dataSource);
    }

    private M3u8ParseTask parser;
    private M3U8Source playlist;
    /**
     * -1 means no seek is pending. applyPendingSeek replays only values above zero, so a seek to 0
     * made before the playlist exists is not replayed.
     */
    private int pendingSeek = -1;

    @Override
    public int regulateDuration(int duration) {
        return playlist != null ? playlist.durationRegulate(duration) : duration;
    }

    @Override
    public int regulateCurPosition(int curPosition) {
        return playlist != null ? playlist.curPositionRegulate(curPosition) : curPosition;
    }

    @Override
    public int onSeek(int newPosition) {
        if (playlist != null) {
            newPosition = playlist.onSeek(newPosition);
        } else {
            // Without a playlist the position is returned unchanged and kept for later; a second
            // early seek overwrites the first.
            pendingSeek = newPosition;
        }
        return newPosition;
    }

    @Override
    protected MediaEngine getEngine() {
        return parser;
    }

    @Override
    protected void notifyReady() {
        // The playlist is captured before the base class signals readiness, so any regulate or
        // seek call made during super.notifyReady already sees it.
        playlist = parser.getPlaylist();
        super.notifyReady();
    }

    @Override
    public void applyPendingSeek() {
        if (playlist != null && pendingSeek > 0) {
            playlist.onSeek(pendingSeek);
            pendingSeek = -1;
        }
    }

    @Override
    public boolean isLive() {
        return playlist != null ? playlist.isLive() : false;
    }
    @Override
    public int getStartBufferMs() {
        return 1000;
    }

    @Override
    public int getBufferMinMs() {
        return 550;
    }

    @Override
    public int getBufferMaxMs() {
        return 1100;
    }

    @Override
    public int getTimeoutMs() {
        return 5*1000;
    }
}
