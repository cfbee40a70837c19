/*
 * Click handler bound to an EditDialogFragment whose only action is dismissing it, unlike
 * EditConfirmListener, which reports the text first.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.View;

/**
 * Editor
 * 
 */
final class EditDismissListener implements android.view.View.OnClickListener {

    final EditDialogFragment fragment;

    EditDismissListener(EditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Closes the dialog without notifying mEditInputListener.
        fragment.dismiss();
    }
}
