package com.obravex.permission.rationale;

import android.content.DialogInterface;

/**
 * Passes the dialog's right button on to the fragment's listener.
 */
final class RightButtonListener implements DialogInterface.OnClickListener {
    /**
     * The fragment is kept so that its current right listener is looked up on each click, not when
     * the dialog is built.
     */
    final ConfirmDialogFragment fragment;

    RightButtonListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener receives null in place of a view, and nothing happens when none is set.
        if (fragment.mRightClickListener != null) {
            fragment.mRightClickListener.onClick(null);
        }
    }
}
