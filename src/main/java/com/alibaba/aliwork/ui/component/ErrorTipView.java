/*
 * Manages a full-window error overlay added to an activity's content. attach must be called first:
 * it inflates the layout, looks up the child views into the public fields, adds the root to the
 * window and hides it. show, hide and showError all use the root view set there. showError makes
 * the overlay and its toolbar area visible and fills in the icon and title, showing the extra text
 * and setting the body's click handler only when a listener is given.
 */
package com.alibaba.aliwork.ui.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.obravex.resource.values.IdRes;
import com.alibaba.obravex.resource.values.LayoutRes;

public final class ErrorTipView {

    public ImageView icon;
    public TextView title;
    public View toolbarArea;
    public View body;
    public TextView text;

    private View rootView;

    public final void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public final void showError(int iconResId, String titleText, View.OnClickListener l, int textTextResId) {
        show();
        toolbarArea.setVisibility(View.VISIBLE);
        icon.setImageResource(iconResId);
        title.setText(titleText);

        if (l != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(textTextResId);
            body.setOnClickListener(l);
        } else {
            text.setVisibility(View.GONE);
        }
    }


    public final void attach(Activity activity, int toolbarHeight) {
        rootView = LayoutInflater.from(activity).inflate(LayoutRes.view_error_tip, null);
        icon = (ImageView) rootView.findViewById(IdRes.tip_icon);
        toolbarArea = rootView.findViewById(IdRes.toolbar_area);
        title = (TextView) rootView.findViewById(IdRes.tip_title);
        body = rootView.findViewById(IdRes.ll_body);
        text = (TextView) rootView.findViewById(IdRes.tip_text);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top padding keeps the overlay's content below a toolbar of the given height, while
        // the root itself is sized to match its parent.
        rootView.setPadding(0, toolbarHeight, 0, 0);
        activity.getWindow().addContentView(rootView, new ViewGroup.LayoutParams(layoutParams));
        hide();
    }

    public final void hide() {
        rootView.setVisibility(View.GONE);
    }

    public interface RefreshRequestAction {

        public void refreshRequest();

    }
}
