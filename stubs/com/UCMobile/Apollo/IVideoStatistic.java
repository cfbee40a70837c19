/* Stub: stand-in for the Apollo player's statistics callback (not served). */
package com.UCMobile.Apollo;

import java.util.HashMap;

public interface IVideoStatistic {
    /** The player's statistics of a playback; true when they were taken. */
    boolean upload(HashMap<String, String> statData);
}
