/*
 * Applies the string result of an editor-content request to the owning view. With the embedded SDK
 * setting on, the string is parsed as a JSON object that may hold the editor text and the
 * keyboard's screen rectangle. Both are stored, and the keyboard height is then pushed to the text
 * input controller while the owner is visible. With the setting off, the whole string is taken as
 * the editor text.
 */
package com.uc.webkit;

import android.graphics.Rect;
import android.webkit.ValueCallback;

import com.pnf.dex2jar0;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class EditorContentCallback implements ValueCallback {
    final WebViewEx owner;

    EditorContentCallback(WebViewEx owner) {
        this.owner = owner;
    }

    // ValueCallback overrides
    @Override
    public final void onReceiveValue(Object valueObj) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String value = (String) valueObj;
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            if (owner.keyboardState != null) {
                KeyboardState state = owner.keyboardState;
                // A null value means there is no keyboard rectangle, so the stored rect is cleared
                // below without any parsing.
                boolean resetRect = value == null;
                if (value != null) {
                    try {
                        JSONObject object = (JSONObject) new JSONTokener(value).nextValue();
                        if (object.has("content")) {
                            String content = object.getString("content");
                            // Empty text is skipped, so an empty result never overwrites the
                            // current editor content.
                            if (content.length() > 0) {
                                state.owner.setEditorContent(content);
                            }
                        }
                        // Only the bottom key is tested. If it is present but another key is
                        // missing, getInt throws, the catch swallows it, and the stored rect is
                        // left unchanged with no reset.
                        if (object.has("keyboard-screen-rect-bottom")) {
                            int left = object.getInt("keyboard-screen-rect-left");
                            int top = object.getInt("keyboard-screen-rect-top");
                            int right = object.getInt("keyboard-screen-rect-right");
                            int bottom = object.getInt("keyboard-screen-rect-bottom");
                            state.setScreenRect(new Rect(left, top, right, bottom));
                            // The height passed is the owner view's height, not the rect's, and
                            // KeyboardState keeps it only if it is larger.
                            state.updateHeight(state.owner.getHeight());
                        } else {
                            resetRect = true;
                        }
                    } catch (JSONException e) {
                        // Malformed values are ignored.
                    } catch (ClassCastException e) {
                        // Values that are not JSON objects are ignored.
                    }
                }
                if (resetRect) {
                    state.setScreenRect(new Rect());
                    state.owner.onKeyboardRectCleared();
                }
                if (state.owner.isVisible()) {
                    state.owner.getTextInputController().setKeyboardHeight(state.getHeight());
                }
            }
        } else {
            if (value != null && value.length() > 0)
                owner.setEditorContent(value);
        }
    }
}
