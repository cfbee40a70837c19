/*
 * Fetches and parses an M3U8 playlist over HTTP and follows one level of variant indirection. A
 * master playlist is parsed, its subPlaylistUrl is fetched, and the sub list is parsed into the
 * same M3U8Source. Each fetch records the status code, MIME type and cookies on the request.
 * Unless the run was aborted, a media playlist becomes the result and the listener gets
 * onResolveDone or onResolveFailed. The resolving flag is cleared at the end, and getPlaylist
 * returns the result afterwards.
 */
package com.uc.media;

import com.uc.media.m3u.M3U8Source;
import com.uc.media.m3u.PlaylistBuilder;
import com.uc.media.m3u.PlaylistFormat;
import com.uc.media.m3u.PlaylistParseCallback;
import com.uc.media.m3u.PlaylistParsers;
import com.uc.webview.utils.DeviceInfo2;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class M3u8ParseTask extends BaseResolveTask {
    public static M3u8ParseTask create(PlaybackListener listener, MediaRequest request) {
        return new M3u8ParseTask(listener, request);
    }

    private M3u8ParseTask(PlaybackListener listener, MediaRequest request) {
        super(listener, request);
    }

    private M3U8Source playlist;

    public M3U8Source getPlaylist() {
        return playlist;
    }

    @Override
    public void reject() {
        rejectTask(false);
    }

    @Override
    public void run() {
        M3U8Source mlist = null;
        String error = null;
        new StringBuilder("try to resolve ").append(source.getUri());
        String url = source.getUri().toString();
        boolean isAborted = false;
        // The loop repeats only while no error is set. Each successful pass either breaks (a media
        // playlist was found, or a sub list was loaded) or switches url to the variant's sub
        // playlist. A second pass always parses into the existing mlist and breaks, so a sub list
        // that is itself a variant is not followed further.
        do {
            try {
                // request is kept in a field rather than a local, and the catch block reads its
                // aborted flag to tell cancellation apart from failure.
                request = new HttpGet(UrlResolver.resolve(url));
                DefaultHttpClient client = new DefaultHttpClient();
                if (source.getCookie() != null && source.getCookie().length() > 0) {
                    request.setHeader("Cookie", source.getCookie());
                }
                request.setHeader("User-Agent", source.getUserAgent());
                HttpParams params = request.getParams();
                // Connection setup times out after 10 * 1000 = 10,000 ms, and socket buffers are
                // 8192 bytes.
                HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
                HttpConnectionParams.setSocketBufferSize(params, 8192);
                int statusCode;
                HttpResponse conresponse = client.execute(request);
                statusCode = conresponse.getStatusLine().getStatusCode();
                source.setStatusCode(statusCode);
                storeMimeType(conresponse);
                storeCookies(conresponse, url);
                if (statusCode == HttpStatus.SC_OK) {
                    InputStream input = conresponse.getEntity().getContent();
                    if (input != null) {
                        if (mlist != null) {
                            // load the sub m3u8 list into the variant playlist
                            PlaylistParseCallback parser = new PlaylistParseCallback(url, mlist, new PlaylistBuilder());
                            PlaylistParsers.forFormat(PlaylistFormat.M3U8).parse(
                                    new BufferedInputStream(input), parser);
                            // Whether the combined list counts as media is decided after the loop,
                            // from mlist.info.
                            break;
                        } else {
                            M3U8Source mci = new M3U8Source();
                            PlaylistParseCallback parser = new PlaylistParseCallback(url, mci, new PlaylistBuilder());
                            // A false result from the parser sets an error, which ends the loop
                            // with no playlist.
                            if (!PlaylistParsers.forFormat(PlaylistFormat.M3U8).parse( new BufferedInputStream(input), parser)) {
                                error = "m3u8 parse " + url + " failure, user cancelled or content is empty!";
                                mci = null;
                            } else {
                                if (mci.info != null) {
                                    if (mci.info.isMedia) {
                                        new StringBuilder().append(url).append(" is parsed.");
                                        mlist = mci;
                                        break;
                                    } else {
                                        //variant stream
                                        mlist = mci;
                                        new StringBuilder().append(url)
                                                .append(" is parsed, it is a variant stream, load sub m3u8 list");
                                        // The next pass fetches this sub playlist URL and parses
                                        // it into mlist.
                                        url = mci.info.subPlaylistUrl;
                                    }
                                } else {
                                    // A parse that succeeds but yields no info also ends the loop,
                                    // through this error.
                                    error = "m3u8 parse " + url + " succes, but it is empty.";
                                }
                            }
                        }
                    } else {
                        error = "m3u8 parse failure, http input stream is null [" + url + "].";
                    }
                } else {
                    error = "connect error, http response code: "
                            + conresponse.getStatusLine().getStatusCode();
                }
            } catch (Throwable e) {
                // Setting isAborted here suppresses every listener callback after the loop, and
                // mlist is cleared so no partial playlist is kept.
                if ((isAborted = request.isAborted())) {
                    error = "user was aborted";
                } else {
                    error = "m3u8 parse failure, " + e + "[" + url + "].";
                }
                source.setError(e.toString());
                mlist = null;
            } finally {
                // Every pass aborts the request in finally, which releases the connection whether
                // the pass succeeded or threw; by then the body has already been parsed.
                request.abort();
            }
        } while (error == null);
        if (!isAborted) {
            // Only a media playlist becomes the result, and its subPlaylistUrl is recorded as the
            // resolved URI.
            if (mlist != null && mlist.info != null && mlist.info.isMedia) {
                playlist = mlist;
                //set the resolved url
                source.setResolvedUri(mlist.info.subPlaylistUrl);
            } else if (error == null) {
                // This is reached when the loop broke without producing a media playlist: error is
                // still null, so a generic failure message is set.
                error = "try to get m3u8 content failure";
            }
            // For a live playlist the resolved URI is reset to the original request URI.
            if (source.isResolved() && playlist.isLive()) {
                source.setResolvedUri(source.getUri());
            }
            if (source.isResolved() && !playlist.isLive()) {
                new StringBuilder("get m3u8 content success, duration ")
                        .append(DeviceInfo2.formatDuration(playlist.info.durationUs));
            }
            // When callbackRef yields no listener, the outcome is not reported at all.
            PlaybackListener listener = callbackRef.get();
            if (listener != null) {
                if (source.isResolved()) {
                    listener.onResolveDone();
                } else {
                    listener.onResolveFailed(error);
                }
            }
        }
        // resolving is cleared last, after any listener callback, and also after an abort.
        resolving.set(false);
    }
}
