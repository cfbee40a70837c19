/*
 * Answers the Apollo media player's requests for external values. Each getter looks up an
 * ExternalValueSource by the integer key in ExternalValueRegistry and forwards the params string
 * to that source's getter of the matching type.
 */
package com.uc.media;

import com.UCMobile.Apollo.MediaPlayer;

public final class ExternalValueListener implements MediaPlayer.IRequestExternalValueListener {

    @Override
    public float getFloatValue(int key, String params) {
        new StringBuilder("get double value, type: ").append(key).append(" ,key: ").append(params);
        ExternalValueSource source = ExternalValueRegistry.find(key);
        // A key with no registered source yields 0.0 here; the int and string getters fall back to
        // 0 and null in the same way.
        return source != null ? source.getFloat(params) : 0.0F;
    }

    @Override
    public int getIntValue(int key, String params) {
        new StringBuilder("get int value, type: ").append(key).append(" ,key: ").append(params);
        ExternalValueSource source = ExternalValueRegistry.find(key);
        return source != null ? source.getInt(params) : 0;
    }

    @Override
    public String getStringValue(int key, String params) {
        new StringBuilder("get string value, type: ").append(key).append(" ,key: ").append(params);
        ExternalValueSource source = ExternalValueRegistry.find(key);
        return source != null ? source.getString(params) : null;
    }

}
