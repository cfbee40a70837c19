/*
 * Relays messages posted by the web view's input connection to the web view core and to Android
 * services. handleMessage accepts a fixed set of message codes and turns each into a core message,
 * a clipboard action, a key dispatch, or a soft keyboard show or hide. Core messages are usually
 * tagged with the web view's revision counter and often carry an EditState. It returns false for
 * every other code so the caller can handle it, and most sends to the core bump the revision
 * first. The class also owns the WebViewInputConnection, holds the reflective handles that
 * connection uses, and stores field geometry and state set by callers.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.pnf.dex2jar0;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewTextInput
{
	/**
	 * Cached InputMethodManager.peekInstance handle; while it is null, each call repeats the
	 * lookup.
	 */
	private static Method peekInstanceMethod = null;
	// hidden members of BaseInputConnection, looked up by WebViewInputConnection
	static boolean reflectionPending = true;
	static Field composingSpansField = null;
	static Field composingField = null;
	static Method ensureComposingSpansMethod = null;
	static Method sendCurrentTextMethod = null;
	WebViewEx webView = null;
	protected WebViewCore core = null;
	WebViewInputConnection inputConnection = null;		
	/** The edited field as the core last described it: its areas, node type and the keyboard height. */
	final android.graphics.Rect contentRect = new android.graphics.Rect();
	final android.graphics.Rect caretRect = new android.graphics.Rect();
	int focusedNodeType;
	int keyboardHeight;
	boolean active;
	
	/**
	 * The connection only stores this object and reads webView later, so building it before
	 * webView is assigned works.
	 */
	public WebViewTextInput(WebViewEx e, WebViewCore core)
	{
		inputConnection = new WebViewInputConnection(this, e);
		webView = e;
		this.core = core;
	}
	
	/**
	 * Calls the hidden static InputMethodManager.peekInstance through reflection and returns its
	 * result, or null when the class, the method or the call fails, so callers must null-check.
	 */
	public static InputMethodManager getInputMethodManager()
    {
        if (peekInstanceMethod == null)
        {
            Class clazz = null;
            try
            {
                clazz = Class.forName("android.view.inputmethod.InputMethodManager");
            }
            catch(ClassNotFoundException e)
            {
                
            }
            
            if(clazz != null)
            {
                try
                {
                    peekInstanceMethod = clazz.getDeclaredMethod("peekInstance");
                }
                catch(Exception e)
                {
                    
                }
            }
        }
        
        try
        {
            if(peekInstanceMethod != null)
            {
                peekInstanceMethod.setAccessible(true);
                return (InputMethodManager)peekInstanceMethod.invoke(null);
            }
        }
        catch(Exception e)
        {
            
        }
        
        return null;
    }
	
	//send Selection State to WebView Core
	private void sendSelectionState(int selStart, int selEnd, boolean range)
	{   
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		WebViewCore.EditState es = new WebViewCore.EditState();
		es.text = null;
		es.start = selStart;
		es.end = selEnd;
		webView.increaseRevision();
		// Example: at revision 7 the counter becomes 8; a range update carries 8 and a non-range
		// one carries 7. Message 226 uses the range form and 240 uses the other.
		es.revision = range ? webView.getRevision() : webView.getRevision() - 1;
        core.sendMessageWithObject(613, es);
	}
    
    /**
     * Does nothing when core is null; otherwise every code except 104 bumps the revision, and the
     * message carries arg1, the current revision as arg2, and obj.
     */
    public final void sendMessage(int what, int arg1, Object obj)
    {            	
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(core != null) 
        {
        	if(104 != what)
        		webView.increaseRevision();

        	Message msg = Message.obtain(null, what, arg1, webView.getRevision(), obj);

        	core.sendMessageObject(msg);
        }
    }
    
    /**
     * Returns true for each listed code, even when a case does nothing because param is null, and
     * false for any other code; param is cast to WebViewCore for codes 143, 227, 228 and 229.
     */
    public final boolean handleMessage(Message msg, Object param)
    {
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	boolean bHandled = false;
    	boolean bInputConnectSend = (145 == msg.what 
    			|| 206 == msg.what
    			|| 219 == msg.what
    			|| 220 == msg.what
    			|| 143 == msg.what 
    			|| 204 == msg.what
    			|| 205 == msg.what
    			|| 225 == msg.what
    			|| 226 == msg.what
    			|| 240 == msg.what
    			|| 227 == msg.what
    			|| 228 == msg.what
    			|| 229 == msg.what
    			|| 141 == msg.what
    			|| 242 == msg.what
    			);
    	
    	if(bInputConnectSend)
    	{
			switch(msg.what)
			{	
	            case 141:
	            {
	            	// copy the text to the clipboard
					String strCopy = (String)msg.obj;
					// Below API 11 the text is not put on the clipboard, but the web view is still
					// told it was copied.
					if (Build.VERSION.SDK_INT >= 11) 
					{
						ClipboardManager cp = (ClipboardManager)(webView.getContext()
										.getSystemService(Context.CLIPBOARD_SERVICE));
						cp.setText(strCopy);
					} 
					webView.onTextCopied(strCopy);
					break;
	            }

	            case 143:
	            {
					String text = (String)msg.obj;
					WebViewCore wc = (WebViewCore)param;
					// Empty text is dropped; otherwise the text goes to the core as 212, and the
					// key code of its last character is posted back through the connection.
					if (text.length() > 0 && wc != null) 
					{
					    wc.sendMessageWithObject(212, text);
					    inputConnection.sendLastCharKey(text);
					}
					break;
	            }

	            case 145:
	                // sendMessage bumps the revision and forwards the character as 223.
	                sendMessage(223, msg.arg1, null);
	                break;

	            case 204:
	            {
	            	String composingText = (String)msg.obj;
	            	// arg1 and arg2 are read as the composing bounds, and the text is sent with
	            	// the current revision.
	            	int composeStart = msg.arg1;
	            	int composeEnd = msg.arg2;
					WebViewCore.EditState es = new WebViewCore.EditState();
					es.text = composingText;
					es.start = composeStart;
					es.end = composeEnd;
					es.revision = webView.getRevision();
					core.sendMessageWithObject(610, es);
	            	break;
	            }

	            case 205:
	            {
	            	String setSelectedText = (String)msg.obj;
	            	core.sendMessageWithArgObject(611, webView.getRevision(), setSelectedText);
	            	break;
	            }

	            case 206:
	                sendMessage(908, msg.arg1, null);
	                break;

	            // Uses the context's InputMethodManager rather than the reflective lookup.
	            case 219:
					((InputMethodManager)webView.getContext().getSystemService
						(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(webView, 0);
					break;

	            case 220:
					hideSoftInput();
					break;

	            case 225:
	            {
	            	int composeStart = msg.arg1;
					int composeEnd = msg.arg2;
					WebViewCore.EditState es = new WebViewCore.EditState();
					es.text = null;
					es.start = composeStart;
					es.end = composeEnd;
					es.revision = webView.getRevision();
					core.sendMessageWithObject(612, es);
	            	break;
	            }

	            case 226:
				    sendSelectionState(msg.arg1, msg.arg2, true);
					break;

	            case 227:
	            {
					WebViewCore wc = (WebViewCore)param;
					if (wc != null) {
						// The copy's whole text is selected first, then the core receives 215 with
						// a fresh revision.
						inputConnection.selectRange(0,
								inputConnection.getEditable().length());
						webView.increaseRevision();
						wc.sendMessageWithArgs(215, webView.getRevision(), 0);
					}
					break;
	            }

	            case 228:
	            {
					WebViewCore wc = (WebViewCore)param;
					if (wc != null) 
					{
	                    webView.increaseRevision();
	                    wc.sendMessageWithArg(210, webView.getRevision());
	                    // After the core receives 210, the selection is collapsed to its end.
	                    inputConnection.collapseSelection();
					}
					break;
	            }

	            case 229:
	            {
					WebViewCore wc = (WebViewCore)param;
					if (wc != null) {
	                    inputConnection.replaceSelection("");
	                    webView.increaseRevision();
	                    wc.sendMessageWithArg(211, webView.getRevision());
					}
					break;
	            }

	            case 240:
	            	sendSelectionState(msg.arg1, msg.arg2, false);
	                break;

	            case 242:
	            {
	            	KeyEvent k = (KeyEvent)msg.obj;
					// Down and up events go to the web view's key handlers; any other action is
					// ignored.
					switch(k.getAction()) 
					{
						case KeyEvent.ACTION_DOWN:
							webView.onKeyDown(k.getKeyCode(), k);
							break;
						case KeyEvent.ACTION_UP:
							webView.onKeyUp(k.getKeyCode(), k);
							break;
						default:
							break;
					}
	            	break;
	            }
    		
	            default:
             	break;  
            }
            bHandled = true;  
        }
    	return bHandled;
    }
    
    public final void setContentRect(android.graphics.Rect rect)
    {
        // Rect.set copies the values, so later changes to the caller's rect do not affect the
        // stored one.
        contentRect.set(rect);
    }

    public final void setCaretRect(android.graphics.Rect rect)
    {
        caretRect.set(rect);
    }

    public final void setFocusedNodeType(int type)
    {
        focusedNodeType = type;
    }

    public final void setKeyboardHeight(int height)
    {
        keyboardHeight = height;
    }

    public final void setActive(boolean isActive)
    {
        active = isActive;
    }

    //hide softInput method
    public final void hideSoftInput() 
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        InputMethodManager imm = getInputMethodManager();
        if(imm != null)
        {
            // Hides only when the manager was found and the web view is its active view.
            if(imm.isActive(webView) ) 
            {
                imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void pasteFromClipboard() 
    {    
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	if (Build.VERSION.SDK_INT < 11) 
    				return; // disable pasting for apps before sdk 11
    				
    	ClipboardManager clipboard = (ClipboardManager) 
    		webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    		
    	if (!clipboard.hasText()) 
    	{
    		// Clipboard is empty, therefore there is nothing to paste.
    		return;
    	}
    	// Pasting goes through replaceSelection, so the clipboard text is clamped to the field's
    	// maxLength and an empty clip does nothing.
    	if(inputConnection != null)
    	{
    		inputConnection.replaceSelection(clipboard.getText());
    	}
    }
}
