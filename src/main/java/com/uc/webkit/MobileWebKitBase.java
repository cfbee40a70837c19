package com.uc.webkit;

/** The base of the core's process-wide object. */
public abstract class MobileWebKitBase {
}
