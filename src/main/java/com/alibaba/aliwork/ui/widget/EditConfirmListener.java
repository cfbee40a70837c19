/*
 * Click handler for an EditDialogFragment that passes the current text of an EWClearableEditText
 * to the fragment's mEditInputListener, then closes the dialog.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.View;

import com.alibaba.aliwork.ui.component.EWClearableEditText;
import com.pnf.dex2jar0;

final class EditConfirmListener implements android.view.View.OnClickListener {

    final EditDialogFragment fragment;
    final EWClearableEditText text;

    /**
     * Both references are kept for the handler's lifetime; the text is read when the click
     * happens, not when the handler is built.
     */
    EditConfirmListener(EditDialogFragment fragment, EWClearableEditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // mEditInputListener must be non-null. It receives the current text before the dialog is
        // dismissed.
        fragment.mEditInputListener.onEditInputComplete(text.getText().toString());
        fragment.dismiss();
    }
}
