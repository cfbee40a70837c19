package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.uc.webview.browser.interfaces.DateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's text field edited through the core view's input connection. */
@RunWith(RobolectricTestRunner.class)
public class WebViewInputConnectionTest {

    @Test
    public void fieldDataSetsTheKeyboardAndLimitsTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        view.getTextInputController();
        WebViewInputConnection connection = view.getTextField();

        // A search field of at most 4 characters, with a next field and the week picker.
        WebViewCore.TextFieldInitData data = new WebViewCore.TextFieldInitData();
        data.mType = 3;
        data.mMaxLength = 4;
        data.mIsSpellCheckEnabled = true;
        data.mIsTextFieldNext = true;
        data.mDateType = 5;
        connection.initFromFieldData(data);

        connection.setText("abcdef");
        assertEquals("abcd", connection.getEditable().toString());

        EditorInfo info = new EditorInfo();
        connection.fillEditorInfo(info);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        assertNotEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NAVIGATE_NEXT);
        assertEquals(DateType.WEEK, connection.getDateType());

        // An index the core does not know has no picker.
        data.mDateType = 9;
        connection.initFromFieldData(data);
        assertNull(connection.getDateType());
    }

    @Test
    public void keysAndCompositionsReachTheFieldOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        view.getTextInputController();
        WebViewInputConnection connection = view.getTextField();
        connection.setText("ab");
        connection.setSelection(2, 2);

        // A key typed on a hardware keyboard is inserted once.
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_C));
        assertEquals("abc", connection.getEditable().toString());

        // Backspace with the caret at the start of the field deletes nothing.
        connection.setSelection(0, 0);
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("abc", connection.getEditable().toString());

        // A finished composition sends its text to the core (205).
        connection.setSelection(3, 3);
        connection.setComposingText("de", 1);
        connection.finishComposingText();
        assertTrue(view.handler.hasMessages(205));
    }
}
