/*
 * Sets the sheet's container to GONE; ActionSheet.hide runs it when the fade-out ends.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.view.View;

final class HideRunnable implements Runnable {

    final ActionSheet sheet;

    HideRunnable(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        sheet.container.setVisibility(View.GONE);
    }
}
