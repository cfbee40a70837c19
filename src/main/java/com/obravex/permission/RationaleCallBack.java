/*
 * Two-way answer to a shown rationale; RationaleCallback in the util package implements it.
 */
package com.obravex.permission;

/**
 * Handed to PermissionListener.onShouldShowRationale: once the reason has been shown, proceed asks
 * the system again and cancel reports the permissions as they stand.
 */
public interface RationaleCallBack {
    void proceed();

    void cancel();
}
