/*
 * Default rationale view: a confirm dialog whose message, cancel (left) and confirm (right) button
 * texts and listeners are set by chained calls that return this view, then shown with showView.
 */
package com.obravex.permission.rationale;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class DefaultRationaleView extends ConfirmDialogFragment implements RationaleViewFactory.RationaleView {

    @Override
    public RationaleViewFactory.RationaleView setBodyMessage(String text) {
        setMessage(text);
        return this;
    }

    public RationaleViewFactory.RationaleView setCancelText(String text) {
        setLeftBtnText(text);
        return this;
    }

    public RationaleViewFactory.RationaleView setConfirmText(String text) {
        setRightBtnText(text);
        return this;
    }

    @Override
    public RationaleViewFactory.RationaleView setListener(View.OnClickListener confirmListener,View.OnClickListener cancelListener) {
        setRightClickListener(confirmListener);
        setLeftClickListener(cancelListener);
        return this;
    }

    @Override
    public void showView(FragmentActivity activity) {
        // Does nothing when the activity is null or finishing; otherwise shows the dialog under a
        // fixed tag in the activity's fragment manager.
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(),"rationale_view");
        }
    }
}
