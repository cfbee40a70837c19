/*
 * Handles a click by exiting the app through the owning service. It is set as the cancel listener
 * of a forced-update dialog, so declining quits.
 */
package com.alibaba.aliwork.bundle.update;

import android.view.View;

final class ExitClickListener implements android.view.View.OnClickListener {
    final CheckUpdateServiceImpl owner;

    ExitClickListener(CheckUpdateServiceImpl service) {
        this.owner = service;
    }

    @Override
    public final void onClick(View v) {
        this.owner.exitApp();
    }
}
