/*
 * Makes the sheet's container VISIBLE; ActionSheet.show runs it when the fade-in starts.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.view.View;

final class ShowRunnable implements Runnable {

    final ActionSheet sheet;

    ShowRunnable(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        sheet.container.setVisibility(View.VISIBLE);
    }
}
