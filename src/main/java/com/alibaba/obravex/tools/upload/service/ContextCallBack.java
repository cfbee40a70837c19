package com.alibaba.obravex.tools.upload.service;

import android.content.Intent;

/**
 * App callback from action intent result.
 * 
 */
public interface ContextCallBack {

    /**
     * Receives the arguments of an activity result as delivered, and data may be null.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);

}
