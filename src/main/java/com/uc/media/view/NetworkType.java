/*
 * The network kinds the top bar's icon can show.
 */
package com.uc.media.view;

/**
 * The network the video loads over, as the top bar's icon shows it.
 */
public enum NetworkType {
    WIFI, MOBILE, LOCAL
}
