/*
 * Stub: stand-in for the Apollo player's MediaPlayer constants and its external-value callback
 * (not served). The info codes are Android's.
 */
package com.UCMobile.Apollo;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

    /** Values the player asks the app for while it plays. */
    public interface IRequestExternalValueListener {
        float getFloatValue(int key, String params);

        int getIntValue(int key, String params);

        String getStringValue(int key, String params);
    }
}
