package com.uc.media.interfaces;

/**
 * The video statistics of the process.
 */
public interface IVideoStat {
}
