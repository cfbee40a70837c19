/*
 * Passes a dialog click on to the fragment's mLeftClickListener, which is read at click time. The
 * listener gets a null view, and a missing listener makes the click do nothing.
 */
package com.obravex.permission.rationale;

import android.content.DialogInterface;

/**
 * Passes the dialog's left button on to the fragment's listener.
 */
final class LeftButtonListener implements DialogInterface.OnClickListener {
    final ConfirmDialogFragment fragment;

    LeftButtonListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.mLeftClickListener != null) {
            fragment.mLeftClickListener.onClick(null);
        }
    }
}
