/*
 * Holds the bottom bar's views, looked up once by id from rootView, so callers can show or hide
 * the check box and the title and set the title text. reset puts the bar back to visible,
 * unchecked and empty before it is reused for another image.
 */
package me.nereo.multi_image_selector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The viewer's bottom bar: the position text and, when selecting, the check box of the shown image.
 */
final class ToolbarHolder {
    final MultiImageShowFragment fragment;
    final View rootView;
    final CheckBox checkBox;
    final TextView title;

    ToolbarHolder(MultiImageShowFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.checkBox = (CheckBox) rootView.findViewById(IdRes.toolbar_check);
        this.title = (TextView) rootView.findViewById(IdRes.toolbar_title);
    }

    /**
     * Only the bar itself is made visible here; the check box and title keep whatever visibility
     * the setters last gave them.
     */
    void reset() {
        rootView.setVisibility(View.VISIBLE);
        checkBox.setChecked(false);
        title.setText("");
    }

    void setCheckVisible(boolean visible) {
        checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setTitle(String text) {
        title.setText(text);
    }
}
