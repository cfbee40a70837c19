/*
 * Connects an Android input method to a text field drawn by a web view. It keeps a local Editable
 * copy of the field and passes edits, compositions, selections and keys to the web view's handler
 * as numbered messages. initFromFieldData must run before fillEditorInfo, so that the input type,
 * IME options, hint and max length describe the focused field. Incoming text is clamped to
 * maxLength and then sent either as synthetic key events or as text-change messages, and
 * notifySelectionUpdate reports the resulting selection back to the input method. The updating
 * flag is set while the connection sends its own key events, so sendKeyEvent then only forwards
 * them; composing spans use hidden BaseInputConnection members reached through reflective handles
 * kept on WebViewTextInput.
 */
package com.uc.webkit;

import android.annotation.SuppressLint;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

import com.pnf.dex2jar0;
import com.uc.webview.browser.interfaces.DateType;

public final class WebViewInputConnection extends BaseInputConnection {

	/**
	 * Its webView's handler receives every message this connection posts, and it supplies
	 * clipboard paste for the context menu.
	 */
	final WebViewTextInput owner;
	/**
	 * Text the input method is composing but has not committed; null or empty means no
	 * composition, which most edit paths test with hasText before acting.
	 */
	private CharSequence composingText = null;
	private int inputType;
	private int imeOptions;
	private String hintText;
	/**
	 * Zero or below means unlimited; clampToMaxLength and canAcceptInput enforce only positive
	 * values.
	 */
	private int maxLength;
	private boolean autoCompleteEnabled;
	/**
	 * Set while this connection sends its own synthetic key events or edits, so sendKeyEvent skips
	 * its editing branches and just forwards the event.
	 */
	private boolean updating;
	/**
	 * Loaded on first use by getKeyEvents and reused afterwards.
	 */
	private KeyCharacterMap keyCharacterMap;
	/**
	 * Set by a left-shift down and cleared by a left-shift up or by clearMetaKeyStates; while it
	 * is set, arrow-key downs are forwarded with META_SHIFT_ON added.
	 */
	private boolean shiftHeld = false;
	private int dateType;
	private double valueAsDate;
	private String name;
	public WebViewInputConnection(WebViewTextInput owner, WebViewEx view) {
		// Passing true makes BaseInputConnection keep a real Editable, which serves as the local
		// copy of the field that the methods here read and edit.
		super(view, true);
		this.owner = owner;
	}

	@Override
	public final boolean beginBatchEdit() {
		return false;
	}

	@Override
	public final boolean endBatchEdit() {
		return false;
	}

	static private final boolean hasText(CharSequence text) 
	{
		return text != null && text.length() > 0;
	}
	
	public final int getInputType() {
		return inputType;
	}

	public final DateType getDateType() {
		return DateType.index2DateType(dateType);
	}

	public final double getValueAsDate() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return valueAsDate;
	}

	/**
	 * Copies the values stored by initFromFieldData into the editor attributes the input method
	 * receives, so it must run after that call.
	 */
	public final void fillEditorInfo(EditorInfo outAttrs) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		outAttrs.inputType = inputType;
		outAttrs.imeOptions = imeOptions;
		outAttrs.hintText = hintText;
		outAttrs.initialCapsMode = getCursorCapsMode(1);
		Editable content = getEditable();
		int sel_start = Selection.getSelectionStart(content);
		int sel_end = Selection.getSelectionEnd(content);
		// With no selection in the copy, the cursor is reported at the end of the text; for
		// example "abc" gives 3 and 3.
		if (sel_start < 0 || sel_end < 0) {
			sel_end = content.length();
			sel_start = sel_end;
		}
		outAttrs.initialSelStart = sel_start;
		outAttrs.initialSelEnd = sel_end;
	}

	/**
	 * Does nothing for null text.
	 */
	public final void setText(CharSequence text) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (null != text) {
			Editable content = getEditable();
			int sel_start = Selection.getSelectionStart(content);
			int sel_end = Selection.getSelectionEnd(content);
			// Passing the whole current length as the replaced length lets the new text use the
			// full maxLength; with maxLength 5, content "abc" and text "hello world", the
			// allowance is 5 - 3 + 3 = 5, giving "hello".
			text = clampToMaxLength(text, content.length());
			content.replace(0, content.length(), text);
			// Restarting input makes the input method drop the state it held for the old text
			// before the selection is restored.
			restartInput();
			// The old selection is clamped to the new length, so a cursor at 8 in text now 5 long
			// lands at 5; a negative old selection stays negative and selectRange then ignores it.
			selectRange(Math.min(sel_start, content.length()),
					Math.min(sel_end, content.length()));
			// Any composition belonged to the replaced text, so it is discarded here and in the
			// base class.
			composingText = null;
			super.finishComposingText();
		}
	}

	/**
	 * Turns the core's description of the focused field into the input type and IME options that
	 * fillEditorInfo later copies out, and stores the field's limits and date data.
	 */
	public final void initFromFieldData(WebViewCore.TextFieldInitData data) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		int fieldType = data.mType;
		int variation = 161;
		int action = 301989888;
		if (!data.mIsSpellCheckEnabled)
			variation = 524449; // disable spell check
		// Fields of type 1 keep the default action base; every other type may switch to a
		// different base when a next field exists, and gains the previous-navigation flag when a
		// previous field exists.
		if (1 != fieldType) {
			if (data.mIsTextFieldNext)
				action = 436207616;
			if (data.mIsTextFieldPrev)
				action |= EditorInfo.IME_FLAG_NAVIGATE_PREVIOUS;
		}

		int options;
		// The field type picks the IME action and either adds bits to the variation or replaces
		// it; types 4, 5, 6 and 8 replace it, which discards the spell-check choice made above,
		// and unknown types use GO with the default variation.
		switch (fieldType) {
		case 0:
			options = action | EditorInfo.IME_ACTION_GO;
			break;
		case 1:
			variation |= 0x2c000;
			options = action | EditorInfo.IME_ACTION_NONE;
			break;
		case 2:
			variation |= 0xe0;
			options = action | EditorInfo.IME_ACTION_GO;
			break;
		case 3:
			options = action | EditorInfo.IME_ACTION_SEARCH;
			break;
		case 4:
			variation = 209;
			options = action | EditorInfo.IME_ACTION_GO;
			break;
		case 5:
			variation = 12290;
			options = action | EditorInfo.IME_ACTION_NEXT;
			break;
		case 6:
			variation = 3;
			options = action | EditorInfo.IME_ACTION_NEXT;
			break;
		case 7:
			options = action | EditorInfo.IME_ACTION_GO;
			variation |= 0x10;
			break;
		case 8:
			variation = 4096;
			options = action | EditorInfo.IME_ACTION_GO;
			break;
		default:
			options = action | EditorInfo.IME_ACTION_GO;
			break;
		}

		hintText = data.mLabel;
		inputType = variation;
		imeOptions = options;
		maxLength = data.mMaxLength;
		autoCompleteEnabled = data.mIsAutoCompleteEnabled;
		name = data.mName;
		dateType = data.mDateType;
		valueAsDate = data.mValueAsDate;
	}

	/**
	 * Sends the key code for the final character as message 206; null or empty text sends nothing.
	 */
	public final void sendLastCharKey(CharSequence s) {
		if (hasText(s)) {
			sendKeyCodeMessage(toKeyCode(s.charAt(s.length() - 1)));
		}
	}

	/*
	 * constraint max length on input dynamically;
	 * extraLenToDel is the length about to be replaced.
	 */
	private CharSequence clampToMaxLength(CharSequence input,
			int extraLenToDel) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (maxLength > 0) {
			Editable content = getEditable();
			// maxLen: maximum allow length;
			// content.length: current length;
			// extraLenToDel: about-to-delete length.
			int maxLen = maxLength - content.length() + extraLenToDel;
			// Example: maxLength 10, content length 8, two characters being replaced and input
			// "abcdef" give an allowance of 4, so "abcd" is returned; a negative allowance yields
			// an empty sequence. When nothing is cut, the same instance comes back, and callers
			// test this by reference to detect truncation.
			if (maxLen < input.length()) {
				input = input.subSequence(0, Math.max(maxLen, 0));
			}
		}
		return input;
	}
	
	/**
	 * Only 'p' and 'C' are handled; any other char returns false and changes nothing.
	 */
	private boolean deleteRange(char ch, int start, int end) 
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;
		assert start < end;

		if ('p' == ch || 'C' == ch) 
		{
			bHandled = true;
			// A composition takes priority: its last character is trimmed and resent, whatever
			// range was asked for.
			if (hasText(composingText)) {
				composingText = composingText.subSequence(0,
						composingText.length() - 1);
				setComposingText(composingText, 1);
			} else {
				// With updating set, the key presses below are only forwarded to the page, so the
				// copy is edited once, by the delete that follows.
				updating = true;
				Editable currentText = getEditable();
				assert null != currentText;

				if (start >= 0 && end <= currentText.length()) {
					int i = start;
					
					while(i < end) 
					{
						// One key press per character lets the page delete the same count; the
						// char itself serves as the key code, as noted in deleteSurroundingText.
						sendKeyPress(ch);
						i++;
					}
					if (start < end) {
						currentText.delete(start, end);
					} else {
						if (ch == 'p') {
							currentText.delete(start, start + 1);
						} else if (ch == 'C') {
							if (start - 1 >= 0)
								currentText.delete(start - 1, start);
						}
					}
				}
				// The input method is told the new selection even when the range fell outside the
				// text and nothing was deleted.
				notifySelectionUpdate();
				updating = false;
			}
		}
		return bHandled;
	}

	/**
	 * Sends a down and an up through this class's sendKeyEvent, both marked as soft-keyboard
	 * events from the virtual keyboard and sharing one down time.
	 */
	private void sendKeyPress(int keyCode) {
		long now = SystemClock.uptimeMillis();
		sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0,
				0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD));
		sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), now,
				KeyEvent.ACTION_UP, keyCode, 0, 0, 
				KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD));
	}

	/**
	 * Tells the page that start..end is replaced by replacement, without editing the copy; callers
	 * do that afterwards. With a collapsed cursor, text equal to the old range plus one character
	 * is sent as that character's key events, and text equal to the old range minus its last
	 * character is sent as a DEL press. Identical text sends nothing, and any other change posts
	 * message 143 carrying the bounds and the whole text. Example: old range "ab" with "abc" sends
	 * 'c', and with "a" sends DEL.
	 */
	private void applyTextChange(int start, int end, CharSequence replacement) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		updating = true;
		Editable content = getEditable();

		// save the old range
		start = Math.min(start, end);
        end = Math.max(start, end);
		CharSequence s1 = content.subSequence(start, end);
		int l1 = replacement.length();
		int l2 = s1.length();

		// change the content
		Editable output = getEditable();
		CharSequence s1b = output.subSequence(start, end);
		int l1b = replacement.length();
		int l2b = s1b.length();
		int selStart = Selection.getSelectionStart(output);
		int selEnd = Selection.getSelectionEnd(output);
		boolean deleteKey = false;
		boolean backKey = false;
		int keydiff = 0;
		if (selStart == selEnd) {
			if (l1b > l2b) {
				if (l1b == l2b + 1
						&& TextUtils.regionMatches(replacement, 0, s1b, 0, l2b)) {
					deleteKey = true;
				}
			} else if (l2b > l1b) {
				if (l1b == l2b - 1
						&& TextUtils.regionMatches(replacement, 0, s1b, 0, l1b)) {
					backKey = true;
				}
			}
		}
		if (deleteKey) {
			keydiff = 1;
		} else if (backKey) {
			keydiff = 2;
		}
		// a single appended or removed character is sent as a key
		if (1 == keydiff) {
			// The added character is the last one of the replacement.
			final char ch = replacement.charAt(l1 - 1);
			KeyEvent[] keyevents = getKeyEvents(ch);
			if (null != keyevents) {
				for (KeyEvent event : keyevents) {
					sendKeyEvent(event);
				}
			} else {
				// When the key map cannot produce the character, it is sent as arg1 of message 145
				// instead.
				Message msg = owner.webView.handler.obtainMessage(145, ch, 0);
				owner.webView.handler.sendMessage(msg);
			}
		} else if (2 == keydiff) {
			sendKeyPress(KeyEvent.KEYCODE_DEL);
		} else if (l1 == l2
				&& TextUtils.regionMatches(replacement, 0, s1, 0, l1)) {
			// the two ranges have the same content, no need to update
		} else {

			// wrap multiple changes in one message
			Message msg = owner.webView.handler.obtainMessage(
					143, start, end,
					replacement.toString());
			owner.webView.handler.sendMessage(msg);
		}
		
		updating = false;
	}

	/**
	 * Returns null when the virtual keyboard map cannot type the character, which callers check.
	 */
	private KeyEvent[] getKeyEvents(final char ch) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (null == keyCharacterMap) {
			keyCharacterMap = KeyCharacterMap
					.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
		}
		final char[] text = { ch };
		return keyCharacterMap.getEvents(text);
	}

	/**
	 * Any exception leaves outText partly filled and returns false; getExtractedText ignores the
	 * result.
	 */
	private boolean fillExtractedText(ExtractedTextRequest request,
			ExtractedText outText) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;
		try {
			Editable content = getEditable();
			if (null != content) {
				final int contentLen = content.length();
				// Offsets of -1 mark the text as the complete content rather than a partial
				// change.
				outText.partialEndOffset = -1;
				outText.partialStartOffset = -1;
				// A monitoring request keeps the spans; otherwise a plain string copy is sent.
				if ((request.flags & GET_EXTRACTED_TEXT_MONITOR) != 0) {
					// copy the spans as well
					outText.text = content.subSequence(0, contentLen);
				} else {
					outText.text = TextUtils.substring(content, 0, contentLen);
				}
				outText.flags = 0;
				final int sel_start = Selection.getSelectionStart(content);
				final int sel_end = Selection.getSelectionEnd(content);
				assert sel_end >= sel_start && sel_start <= contentLen
						&& sel_end <= contentLen && sel_start >= 0 && sel_end >= 0;

				if (sel_start < sel_end) {
					outText.flags |= ExtractedText.FLAG_SELECTING;
				}
				outText.startOffset = 0;
				outText.selectionStart = sel_start;
				outText.selectionEnd = sel_end;
				bHandled = true;
			}
		} catch (Exception e) {
		}
		return bHandled;
	}

	private void sendKeyCodeMessage(int keycode) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Message msg1 = owner.webView.handler.obtainMessage
				(206, keycode, 0);
		owner.webView.handler.sendMessage(msg1);
	}
	
	/**
	 * The bounds are put in ascending order, so a backward range is reported forward.
	 */
	private void sendSelectionMessage(int start, int end) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Message msg = owner.webView.handler.obtainMessage
				(226, Math.min(start, end), Math.max(start, end));
		owner.webView.handler.sendMessage(msg);
	}

	/**
	 * Keeps the key code of the last down event the key map produces for the character, and falls
	 * back to the character value itself when the map has no events.
	 */
	private int toKeyCode(int ch) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		final KeyEvent[] keyevents = getKeyEvents((char) ch);
		if (null != keyevents) {
			for (KeyEvent event : keyevents) {
				if (KeyEvent.ACTION_DOWN == event.getAction()) {
					ch = event.getKeyCode();
				}
			}
		}
		return ch;
	}

	/**
	 * Marks start..end as the composing region of the copy using hidden BaseInputConnection
	 * members; when any of the four reflected handles is missing, it returns false and changes
	 * nothing. Reflection failures inside are swallowed, and true is still returned.
	 */
	private boolean setComposingSpans(int start, int end) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;

		final boolean hasHiddenFields = !(null == WebViewTextInput.composingSpansField
				|| null == WebViewTextInput.composingField
				|| null == WebViewTextInput.ensureComposingSpansMethod
				|| null == WebViewTextInput.sendCurrentTextMethod);
		
		if (hasHiddenFields) 
		{
			bHandled = true;
			Editable content = getEditable();
			if (null != content) {
				beginBatchEdit();
				// Clearing the old composing spans first keeps a single composing region.
				removeComposingSpans(content);

				int a = Math.min(start, end);
				int b = Math.max(start, end);
				final int contentLen = content.length();

				// Both bounds are clamped into 0..length; start 7 and end 2 in text of length 5
				// become 2 and 5.
				a = Math.max(a, 0);
				b = Math.max(b, 0);
				a = Math.min(a, contentLen);
				b = Math.min(b, contentLen);

				try {
					// The default spans must exist before they are read and attached over the
					// region along with the composing marker.
					WebViewTextInput.ensureComposingSpansMethod.invoke(this);
					Object[] composingSpans = (Object[]) WebViewTextInput.composingSpansField
							.get(this);
					if (null != composingSpans) {
						for (int i = 0; i < composingSpans.length; ++i) {
							content.setSpan(composingSpans[i], a, b,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_COMPOSING);
						}
					}
					Object composing = WebViewTextInput.composingField.get(this);
					content.setSpan(composing, a, b,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_COMPOSING);

					endBatchEdit();
					WebViewTextInput.sendCurrentTextMethod.invoke(this);
				} catch (Exception e) 
				{
				}
			}
		}
		return bHandled;
	}
	
	/**
	 * Out-parameter holder filled by computeSelectionRange.
	 */
	private static class SelectionRange {
		int start;
		int end;
	}

	/**
	 * Picks the composing span when one exists and the selection otherwise, fills range in
	 * ascending order when range is non-null, and returns the length, which callers use as the
	 * length about to be replaced. Example: composing span 3..6 gives 3 and 6 and returns 3.
	 */
	private int computeSelectionRange(SelectionRange range) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		final Editable content = getEditable();

		// Compute the new start/end range, accounting for compositions.
		int candStart = getComposingSpanStart(content);
		int candEnd = getComposingSpanEnd(content);
		if (candStart < 0 || candEnd < 0) {
			// there is no composing string.
			candStart = Selection.getSelectionStart(content);
			candEnd = Selection.getSelectionEnd(content);
		}
		int finalStart = Math.min(candStart, candEnd);
		int finalEnd = Math.max(candStart, candEnd);
		if (null != range) {
			range.start = finalStart;
			range.end = finalEnd;
		}
		return finalEnd - finalStart;
	}

	/**
	 * Records the composition, bumps the web view revision and sends the clamped text as message
	 * 204. It then sends the key code of the last kept character and finally applies the text to
	 * the copy. Returns the clamped text, which is the same instance as text when nothing was cut.
	 */
	private CharSequence applyComposingText(CharSequence text,
			int newCursorPosition, int extraLenToDel) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		
		//save new composing text
		composingText = text;
		
		CharSequence clampedText = clampToMaxLength(text, extraLenToDel);
		Message msg = owner.webView.handler.obtainMessage(
				204,
				clampedText.length(), 0, clampedText.toString());
		owner.webView.increaseRevision();
		owner.webView.handler.sendMessage(msg);
		if (clampedText.length() > 0) {
			sendKeyCodeMessage(toKeyCode(text.charAt(clampedText.length() - 1)));
		} else if (text.length() > 0) {
			// When clamping removed everything, the last character of the unclamped text supplies
			// the key code.
			sendKeyCodeMessage(toKeyCode(text.charAt(text.length() - 1)));
		}

		if (clampedText != text) {
			// move the cursor back by the length that was cut off
			newCursorPosition -= (text.length() - clampedText.length());
		}
		
		super.setComposingText(clampedText, newCursorPosition);
		return clampedText;
	}

	// true if one more character still fits within maxLength
	private boolean canAcceptInput() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Editable content = getEditable();
		SelectionRange range = new SelectionRange();
		int selChangeLen = computeSelectionRange(range);
		// Example: maxLength 10 and length 10 with a collapsed cursor give 11 > 10, so no; with
		// two characters selected, 11 - 2 = 9 fits.
		return maxLength <= 0 || content.length() + 1 - selChangeLen <= maxLength;
	}

	/**
	 * give an "update" to the input method about selection and composing span
	 */
	private void notifySelectionUpdate() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		final Editable content = getEditable();
		int selectionStart = Selection.getSelectionStart(content);
		int selectionEnd = Selection.getSelectionEnd(content);
		int composingStart = getComposingSpanStart(content);
		int composingEnd = getComposingSpanEnd(content);

		// The manager comes from a reflective lookup and can be null, in which case the input
		// method hears nothing.
		final InputMethodManager imm = WebViewTextInput.getInputMethodManager();
		if(imm != null)
		    imm.updateSelection(owner.webView, selectionStart, selectionEnd, composingStart, composingEnd);	
	}
	
	private void restartInput() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		final InputMethodManager imm = WebViewTextInput.getInputMethodManager();
		if(imm != null)
		    imm.restartInput(owner.webView);
	}
	
	/**
	 * Accepts only regions that contain the selection end and have no negative bound, and returns
	 * false otherwise. It applies the composing spans to the copy, records the region's text as
	 * the composition and posts message 225 with the ordered bounds.
	 */
	@Override
	@SuppressLint("Override")
	public final boolean setComposingRegion(int start, int end) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = true;
		int finalStart = Math.min(start, end);
		int finalEnd = Math.max(start, end);

		final int selectionPos = Selection.getSelectionEnd(getEditable());

		// the selection end must lie inside the requested region
		if (selectionPos > finalEnd || selectionPos < finalStart
				|| start < 0 || end < 0) {
			return false;
		}

		// The lookup runs at most once per process: reflectionPending is cleared before it, so a
		// failed lookup is not retried and setComposingSpans then does nothing.
		if (WebViewTextInput.reflectionPending
				&& (null == WebViewTextInput.composingSpansField
						|| null == WebViewTextInput.composingField
						|| null == WebViewTextInput.ensureComposingSpansMethod
						|| null == WebViewTextInput.sendCurrentTextMethod)) {

			WebViewTextInput.reflectionPending = false;
			// This class directly extends BaseInputConnection, so its superclass is where the
			// hidden members are declared.
			final Class clazz = getClass().getSuperclass();
			if (null != clazz) {
				try {
					WebViewTextInput.composingSpansField = clazz
							.getDeclaredField("mDefaultComposingSpans");
					WebViewTextInput.composingField = clazz.getDeclaredField("COMPOSING");
					WebViewTextInput.ensureComposingSpansMethod = clazz
							.getDeclaredMethod("ensureDefaultComposingSpans");
					WebViewTextInput.sendCurrentTextMethod = clazz
							.getDeclaredMethod("sendCurrentText");

					WebViewTextInput.composingSpansField.setAccessible(true);
					WebViewTextInput.composingField.setAccessible(true);
					WebViewTextInput.ensureComposingSpansMethod.setAccessible(true);
					WebViewTextInput.sendCurrentTextMethod.setAccessible(true);
				} catch (Exception e) {
				}
			}
		}

		setComposingSpans(finalStart, finalEnd);
		
		owner.webView.increaseRevision();
		Editable content = getEditable();
		// An out-of-range region leaves the previous composition in place.
		if (finalStart >= 0 && finalEnd <= content.length())
			composingText = content.subSequence(finalStart, finalEnd);

		Message msg = owner.webView.handler.obtainMessage(
				225, finalStart, finalEnd);
		owner.webView.handler.sendMessage(msg);

		return bHandled;
	}

	/**
	 * Replaces the current composing span, or the selection when there is none, with the clamped
	 * text and reports the new selection to the input method. When clamping cut the text, the
	 * composition is finished so that later input starts a new one, and the cursor goes after the
	 * kept text; for example, range start 4 and 3 kept characters put it at 7. Always returns
	 * true.
	 */
	@Override
	public final boolean setComposingText(CharSequence text,
			int newCursorPosition) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		composingText = text;
		SelectionRange range = new SelectionRange();
		int extraLenToDel = computeSelectionRange(range);
		CharSequence clampedText = applyComposingText(text,
				newCursorPosition, extraLenToDel);
		notifySelectionUpdate();
		
		if (clampedText != text) {
			int smallerCurPos = range.start
					+ clampedText.length();
			// let the old composing text and
			// the new be separate for further operations.
			finishComposingText();
			setSelection(smallerCurPos, smallerCurPos);
		}

		return true;
	}

	@Override
	public final boolean commitText(CharSequence topick, int newCursorPosition) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;
		
		if( hasText(composingText)) {
			// A pending composition is first replaced by empty text, both in the page and in the
			// copy, so the commit does not land on top of it.
			applyComposingText("", 1, computeSelectionRange(null));
			
			composingText = null;
		}

		SelectionRange range = new SelectionRange();
		int topickLength = computeSelectionRange(range);
		// The commit replaces the composing span or selection, and that length bounds how much of
		// topick fits.
		CharSequence clampedText = clampToMaxLength(topick, topickLength);
		
		if (hasText(clampedText)) {
			// The page is told first, while the copy still holds the old range text that
			// applyTextChange compares against, and the copy is updated after.
			applyTextChange(range.start, range.end, clampedText);
			super.commitText(clampedText, newCursorPosition);
		}

		if (clampedText != topick) {

			int smallerCurPos = range.start
					+ clampedText.length();
		
			// let the old composing text and
			// the new be separate for further operations.
			super.finishComposingText();
			setSelection(smallerCurPos, smallerCurPos);
		}
		// An empty commit over a non-empty selection is sent as one forward-delete press so the
		// page removes the selection.
		if (topick.length() == 0) {
			Editable losingFocus = getEditable();
			if (null != losingFocus) {
				bHandled = Selection.getSelectionStart(losingFocus) != Selection
						.getSelectionEnd(losingFocus);
				if (bHandled) {
					sendKeyPress(KeyEvent.KEYCODE_FORWARD_DEL);
				}
			}
		}

		// The result is always true, whatever the branches above found.
		bHandled = true;
		return bHandled;
	}

	/**
	 * Ends the composition by collapsing the region at the cursor. Any pending text is sent to the
	 * page as message 205, together with the current selection and the key code of its last
	 * character, and is then cleared. Always returns true.
	 */
	@Override
	public final boolean finishComposingText() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;

		Editable content = getEditable();
		final int curPos = Selection.getSelectionEnd(content);
		// setComposingRegion overwrites composingText with the empty region's text, so the pending
		// text is saved and restored around it.
		final CharSequence pendingText = composingText;
		setComposingRegion(curPos, curPos);
		composingText = pendingText;

		if (hasText(composingText)) {
			String ending = composingText.toString();
			if (null != ending) {
				Message msg = owner.webView.handler.obtainMessage(
						205, 0, 0, ending);
				owner.webView.handler.sendMessage(msg);
				sendSelectionMessage(Selection
						.getSelectionStart(getEditable()), Selection
						.getSelectionEnd(getEditable()));
			}
			sendLastCharKey(composingText);
			composingText = null;
		}
		
		super.finishComposingText();
		bHandled = true;
		return bHandled;
	}

	@Override
	public final ExtractedText getExtractedText(ExtractedTextRequest request,
			int flags) {
		// Only the request's flags are used, the flags argument is ignored, and a failed fill
		// returns an ExtractedText with default fields.
		ExtractedText outText = new ExtractedText();
		fillExtractedText(request, outText);
		return outText;
	}

	@Override
	public final boolean clearMetaKeyStates(int states) {
		// shiftHeld is cleared when states holds some shift bit and is either exactly
		// META_SHIFT_MASK or lacks at least one of its bits; a value with every shift bit plus
		// other bits leaves it set.
		if (0 != (states & KeyEvent.META_SHIFT_MASK)
				&& (KeyEvent.META_SHIFT_MASK == states
						|| 0 != ((states & KeyEvent.META_SHIFT_MASK) ^ KeyEvent.META_SHIFT_MASK))) {
			shiftHeld = false;
		}
		return super.clearMetaKeyStates(states);
	}

	/**
	 * Deletes one side per call: the characters after the range when any are in reach, otherwise
	 * the characters before it, and the base class handles the case where neither side has any.
	 * The range first grows to cover any composing span. Example: "hello" with the cursor at 5,
	 * beforeLength 2 and afterLength 0 deletes 3..5 as two DEL presses and removes "lo".
	 */
	@Override
	public final boolean deleteSurroundingText(int beforeLength,
			int afterLength) 
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = false;
		Editable content = getEditable();

		final int selStart = Selection.getSelectionStart(content);
		final int selEnd = Selection.getSelectionEnd(content);
		
		int start = Math.min(selStart, selEnd);
		int end = Math.max(selStart, selEnd);
		
		final int spanStart = getComposingSpanStart(content);
		final int spanEnd = getComposingSpanEnd(content);
		final int composeStart = Math.min(spanStart, spanEnd);
		final int composeEnd = Math.max(spanStart, spanEnd);

		// widen the range to cover the composing text
		if (composeStart != -1 && composeEnd != -1) {

			if (composeStart < start) {
				start = composeStart;
			}
			if (composeEnd > end) {
				end = composeEnd;
			}
		}

		// the chars are also sent as key codes: 'C' is 67 (delete), 'p' is 112 (forward delete)
		final char ch = 'C';
		final char ch1 = 'p';

		// afterLength is capped at the text end, so a request past it deletes only what exists.
		final int afterEnd = Math.min(content.length(), end + afterLength);

		if (afterEnd > end) { 
			bHandled = deleteRange(ch1, end, afterEnd);
		} else {
			final int beforeStart = Math.max(0, start - beforeLength);
			if (beforeStart < start) { 
				bHandled = deleteRange(ch, beforeStart, start);
			} else {
				// Reached when nothing lies in reach on either side, for example when both lengths
				// are zero.
				bHandled = super.deleteSurroundingText(beforeLength,
						afterLength);
			}
		}

		return bHandled;
	}

	@Override
	public final boolean performContextMenuAction(int id) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		switch (id) {
		case android.R.id.selectAll:
			owner.webView.handler.sendEmptyMessage(227);
			break;
		case android.R.id.cut:
			owner.webView.handler.sendEmptyMessage(229);
			break;
		case android.R.id.copy:
			owner.webView.handler.sendEmptyMessage(228);
			break;
		case android.R.id.paste:
			owner.pasteFromClipboard();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public final boolean performEditorAction(int actionCode) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean bHandled = true;
		switch (actionCode) {
		case EditorInfo.IME_ACTION_GO:
		case EditorInfo.IME_ACTION_SEARCH:
			owner.webView.onImeAction();
			sendKeyCodeMessage(KeyEvent.KEYCODE_ENTER);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			owner.webView.requestFocus(View.FOCUS_FORWARD);
			break;
		case EditorInfo.IME_ACTION_DONE:
			owner.webView.onImeAction();
			break;
		case EditorInfo.IME_ACTION_PREVIOUS:
			owner.webView.requestFocus(View.FOCUS_BACKWARD);
			break;
		default:
			bHandled = false;
			break;
		}

		if (!bHandled) {
			bHandled = super.performEditorAction(actionCode);
		}
		return bHandled;
	}

	/**
	 * Filters an event before forwarding it to the page as message 242, and forwards it unchanged
	 * while updating is set. Otherwise, up events for DEL and forward delete edit the copy, and
	 * character up events are dropped when the field is full or finish through the base class or
	 * commitText. Character down events are handled without reaching message 242, and left shift
	 * and shifted arrows set or use shiftHeld.
	 */
	@Override
	public final boolean sendKeyEvent(KeyEvent event) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (!updating) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
					int oldLength = getEditable().length();
					// A pending composition is shortened instead, and the event is not forwarded.
					if (hasText(composingText)) {
						composingText = composingText.subSequence(0,
								composingText.length() - 1);
						setComposingText(composingText, 1);
						return true;
					}
					super.deleteSurroundingText(1, 0);
					int newLength = getEditable().length();
					if (oldLength != 0 && newLength == oldLength
							&& Selection.getSelectionStart(getEditable()) != 0) {
						getEditable().delete(getEditable().length() - 1, getEditable().length());
						getEditable().length();
					}
				} else if (event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL) {
					super.deleteSurroundingText(0, 1);
				} else if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT
						&& event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (event.getUnicodeChar() != 0) {
						// A character that would exceed maxLength is swallowed; returning true
						// tells the input method it was handled.
						if (!canAcceptInput()) {
							return true;
						}
						int unicodeChar = event.getUnicodeChar();
						Editable content = getEditable();
						// A soft-keyboard character is written over the selection in the copy
						// before the event goes to the base class.
						if (unicodeChar != 0 && (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
							int selStart = Selection.getSelectionStart(content);
							int selEnd = Selection.getSelectionEnd(content);
							content.replace(Math.min(selStart, selEnd), Math.max(selStart, selEnd),
									Character.toString((char) unicodeChar));
						}
						// Hardware characters become a commit of that character; either way the
						// event does not reach message 242.
						return (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0 ? super.sendKeyEvent(event)
								: commitText(Character.toString((char) event.getUnicodeChar()), 1);
					}
					if (event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
						shiftHeld = false;
					}
				} else {
					Selection.getSelectionStart(getEditable());
					int selEnd = Selection.getSelectionEnd(getEditable());
					if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT
							&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && selEnd >= 0) {
						getEditable().length();
					}
				}
			} else {
				// Character downs stop here; those not from the soft keyboard are consumed, and
				// their up event commits the text.
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getUnicodeChar() != 0) {
					if (!canAcceptInput()) {
						return true;
					}
					if ((event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != 0) {
						// ENTER first closes any composition, then a newline clamped to maxLength
						// replaces the selection; when the field is full the newline is empty and
						// the cursor stays at the selection start.
						if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							finishComposingText();
							if (hasText("\n")) {
								Editable content = getEditable();
								int selStart = Selection.getSelectionStart(content);
								int selEnd = Selection.getSelectionEnd(content);
								int start = Math.min(selStart, selEnd);
								int end = Math.max(start, selEnd);
								CharSequence newLine = clampToMaxLength("\n", end - start);
								content.replace(start, end, newLine);
								int cursor = newLine.length() + start;
								selectRange(cursor, cursor);
							}
						}
						return super.sendKeyEvent(event);
					}
					return true;
				}
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
					// While composing, DEL downs are consumed; the up event trims the composition.
					if (hasText(composingText)) {
						return true;
					}
				} else if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
					shiftHeld = true;
				} else if (event.getAction() == KeyEvent.ACTION_DOWN
						&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
								|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
								|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
								|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && shiftHeld) {
					// arrow keys while shift is held extend the selection
					event = new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(),
							event.getKeyCode(), event.getRepeatCount(), event.getMetaState() | KeyEvent.META_SHIFT_ON);
				}
			}
		}
		// Events not consumed above reach the page here; a shifted arrow arrives as a rebuilt
		// event that keeps times, action, key code and repeat count and adds META_SHIFT_ON, with
		// other fields taking the constructor's defaults.
		Message msg = owner.webView.handler.obtainMessage(242, event);
		owner.webView.handler.sendMessage(msg);
		return true;
	}

	/**
	 * Reports a collapsed selection at the current selection end to the page; the copy's selection
	 * is not changed.
	 */
	public final void collapseSelection() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		sendSelectionMessage(Selection.getSelectionEnd(getEditable()),
				Selection.getSelectionEnd(getEditable()));
	}

	/**
	 * Replaces the selection with text clamped to maxLength, then restarts input and puts the
	 * cursor after the inserted text; null or empty text does nothing. Example: selection 2..5 and
	 * text "XY" with no limit leave the cursor at 4.
	 */
	public final void replaceSelection(CharSequence text) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (hasText(text)) {
			Editable content = getEditable();
			int selStart = Selection.getSelectionStart(content);
			int selEnd = Selection.getSelectionEnd(content);
			int start = Math.min(selStart, selEnd);
			int end = Math.max(start, selEnd);
			CharSequence clampedText = clampToMaxLength(text, end - start);
			// applyTextChange must run before the copy is edited, because it compares against the
			// text still in the range.
			applyTextChange(start, end, clampedText);
			content.replace(start, end, clampedText);
			restartInput();
			int cursor = clampedText.length() + start;
			setSelection(cursor, cursor);
		}
	}

	/**
	 * Moves the copy's selection and tells the input method, but not the page; a negative bound
	 * leaves everything unchanged and returns false.
	 */
	public final boolean selectRange(int start, int finish) {
		boolean isSelectionUpdated = false;
		getEditable();

		final boolean shouldActuallyDoIt = !(start < 0 || finish < 0);
		if (shouldActuallyDoIt) {
			isSelectionUpdated = super.setSelection(start, finish);
			notifySelectionUpdate();
		}
		return isSelectionUpdated;
	}

	/**
	 * Does what selectRange does, then also tells the page when the selection changed: a backward
	 * selection (start past finish) goes out as message 240 with ordered bounds, and a forward one
	 * as message 226.
	 */
	@Override
	public final boolean setSelection(int start, int finish) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean isSelectionUpdated = selectRange(start, finish);
		if (isSelectionUpdated) {
			if (start > finish) {
				Message msg = owner.webView.handler.obtainMessage(
						240, Math
								.min(start, finish), Math.max(start, finish));
				owner.webView.handler.sendMessage(msg);
			} else {
				sendSelectionMessage(start, finish);
			}
		}
		return isSelectionUpdated;
	}
}
