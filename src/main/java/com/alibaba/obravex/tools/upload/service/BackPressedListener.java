/*
 * Single-method callback for a back press that returns a boolean result.
 */
package com.alibaba.obravex.tools.upload.service;

public interface BackPressedListener {
    public boolean onBackPressed();
}
