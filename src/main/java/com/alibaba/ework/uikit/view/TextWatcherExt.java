/*
 * Adapts TextWatcher to a one-method listener: only onTextChanged forwards, passing the EditText
 * and its full current text. The constructor does not attach itself, so the caller must add it to
 * the same EditText with addTextChangedListener.
 */
package com.alibaba.ework.uikit.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each text change of an EditText on to a listener, with the view and its whole text.
 */
public class TextWatcherExt implements TextWatcher {

    public interface TextWatcherListener {
        void onTextChanged(EditText view, String text);
    }

    private final EditText view;
    private final TextWatcherListener listener;

    public TextWatcherExt(EditText view, TextWatcherListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs in the middle of the edit; a listener that changes the text here triggers this
        // callback again.
        listener.onTextChanged(view, view.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
