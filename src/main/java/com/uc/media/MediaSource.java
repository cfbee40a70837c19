/*
 * Holds one playback request for a MediaView: the video URL, plus either a title (first
 * constructor) or a page URL and optional request headers (the other two). MediaView.start passes
 * the headers when they are non-null, and otherwise the page URL. Any field that a constructor
 * does not set stays null.
 */
package com.uc.media;

import java.util.Map;

final class MediaSource {
    public String pageUrl;
    public String videoUrl;
    public String title;
    public Map<String, String> headers;
    final MediaView owner;

    public MediaSource(MediaView mediaView, String videoUrl1, String lab) {
        owner = mediaView;
        title = this.videoUrl = pageUrl = null;
        headers = null;
        this.videoUrl = videoUrl1;
        title = lab;
    }

    public MediaSource(MediaView mediaView, String videoUrl1, Map headPair) {
        this(mediaView, null, videoUrl1, headPair);
    }

    public MediaSource(MediaView mediaView, String pageUrl1, String videoUrl1, Map headPair) {
        owner = mediaView;
        videoUrl = title = pageUrl = null;
        headers = null;
        pageUrl = pageUrl1;
        videoUrl = videoUrl1;
        headers = headPair;
    }
}
