/*
 * Creates rationale views for a context; callers chain the message and listener setters, then call
 * showView to display.
 */
package com.obravex.permission.rationale;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface RationaleViewFactory {

    RationaleView newRationView(Context context);

    public static interface RationaleView {

        RationaleView setBodyMessage(String text);

        RationaleView setListener(View.OnClickListener confirmListener,View.OnClickListener cancelListener);

        void showView(FragmentActivity activity);
    }
}
