/*
 * Gesture statistics carried by the delayed report message to the handler.
 */
package com.uc.webkit;

final class StatPayload {
    ScrollStatTracker owner;
    int status;
    int scrollCount;
    int avgDx;
    int avgDy;
    int elapsedFirst;
    int elapsedSecond;
    int totalDyCm;
    int totalDyInch;
    boolean ended;
}
