/*
 * Three levels in ascending order, so comparing ordinals ranks them.
 */
package com.uc.webview.business.stat.serial;

/**
 * Upload priority of a statistics key; higher ones are kept and sent first.
 */
enum Priority {
    LOW, NORMAL, HIGH
}
