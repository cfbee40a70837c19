/*
 * Shows the right text selection popup for a web view and handles its menu items.
 * showSelectionMenu routes each request to one of three managers: an editor selection menu with
 * copy, search, paste, select all and cut; an editor paste menu shown on taps in edit fields; and
 * a free copy menu with copy, search, share and expand for page text. Each manager builds its
 * SelectionMenu lazily, attaches it to the web view's parent FrameLayout, and keeps any position
 * that arrives earlier in pendingPosition for replay. The editor menu's showing flag is shared
 * state: paste menu actions and show set it, only dismiss clears it, and both routing methods read
 * it. Search and share ask the selection clients first and fall back to system intents.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.webkit.sdk.utils.StatsRecorder;
import com.uc.webview.export.internal.interfaces.IWebView;

import java.util.List;

public final class TextSelectionMenuManager implements IFreeCopyMenu
{
    /**
     * Keeps two paste menus of type 9, one with the "text" variant and one without. activeMenu
     * points at whichever matches the last hit test, and positions go only to activeMenu.
     */
    final class EditorPasteMenuManager {
        private SelectionMenu pasteMenu = null;
        private SelectionMenu textPasteMenu = null;
        private SelectionMenu activeMenu = null;
        WebView webView = null;
        /**
         * Latest bounds received while activeMenu was still null; each new one replaces the last.
         */
        SelectionMenuBounds pendingPosition;

        private void adjustPosition(SelectionMenuBounds info) {
            if(DEBUG) {
                new StringBuilder("EditorPasteMenuManager adjustPosition info = ").append(info);
            }
            if(activeMenu != null) {
                // The upper height comes from the rect with the smaller top and the lower height
                // from the larger. For example, startRect top 100 height 30 and endRect top 200
                // height 40 give 30 and 40. With equal tops, both ternaries fall to endRect's
                // height.
                int upperSelectorHeight = info.startRect.top < info.endRect.top ? info.startRect.height() : info.endRect.height();
                int lowerSelectorHeight = info.startRect.top > info.endRect.top ? info.startRect.height() : info.endRect.height();
                if(DEBUG) {
                    new StringBuilder("adjustMenuPosition x = ").append(info.startPoint).append(" y = ").append(info.endPoint).append(" webview height = ").append(this.webView.getHeight()).append(" upperSelectorHeight = ").append(upperSelectorHeight).append(" lowerSelectorHeight = ").append(lowerSelectorHeight);
                }
                // Placement itself is left to the menu, which gets both anchor points, the web
                // view's current height and the two handle heights.
                activeMenu.updatePosition(info.startPoint, info.endPoint, this.webView.getHeight(), upperSelectorHeight, lowerSelectorHeight);
            } else {
                pendingPosition = info;
            }
        }
        public void hideMenus() {
            // INVISIBLE keeps both views attached to the parent, so the next showMenu only flips
            // visibility; activeMenu is left as it was.
            if(pasteMenu != null) {
                pasteMenu.setVisibility(View.INVISIBLE);
            }
            if(textPasteMenu != null) {
                textPasteMenu.setVisibility(View.INVISIBLE);
            }
        }

        private final class PasteMenuListener implements MenuListener, ItemClickListener {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onMenuItemClick(int id) {
                // Items handled: 5 pastes, 6 selects text and 7 selects everything; any other id
                // only hides the menus.
                switch(id) {
                    case 5:
                        // paste the clipboard text
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager cbm = (ClipboardManager)webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if(cbm != null && cbm.hasText()) {
                                CharSequence clip = cbm.getText();
                                webView.paste(clip.toString());
                            }
                        }
                        // The selection is ended even when nothing was pasted, such as with an
                        // empty clipboard or an API level below Honeycomb.
                        webView.selectionDone();
                        break;
                    case 6:
                        // Flagging the editor menu first means the selection that follows is
                        // routed by showSelectionMenu to the editor selection menu instead of the
                        // free copy menu.
                        editorSelectionMenu.markShowing();
                        webView.selectText();
                        break;
                    case 7:
                        editorSelectionMenu.markShowing();
                        webView.selectAll();
                        break;
                    default: break;
                }
                // Every click, whatever its id, closes both paste menus.
                hideMenus();
            }
        }
        private EditorPasteMenuManager() {
        }

        /**
         * Menus are created only when isSelector is true; a first call with false and no menus
         * changes nothing apart from recording the web view.
         */
        public void showMenu(WebView wView, boolean isSelector) {
            webView = wView;
            WebViewCore.WebKitHitTest result = ((WebViewEx) wView).getLastHitTest();
            // A non-empty hit-test text picks textPasteMenu below; null or empty text picks
            // pasteMenu.
            String text = result.getText();

            if(pasteMenu == null && isSelector) {
                pasteMenu = new SelectionMenu(wView.getContext(), webView, 9, null, shouldShowSearchItem(), shouldShowShareItem());
                PasteMenuListener menuListener = new PasteMenuListener();
                pasteMenu.setItemClickListener(menuListener);
                pasteMenu.setListener(menuListener);
                // The parent must be a FrameLayout or the cast throws; with no parent, the menu is
                // built but never added to the layout.
                FrameLayout administration = (FrameLayout)wView.getParent();
                if(administration != null){
                    administration.addView(pasteMenu, pasteMenu.getMenuLayoutParams());
                }
            }
            if(textPasteMenu == null && isSelector) {
                textPasteMenu = new SelectionMenu(wView.getContext(), webView, 9, "text", shouldShowSearchItem(), shouldShowShareItem());
                PasteMenuListener menuListener = new PasteMenuListener();
                textPasteMenu.setItemClickListener(menuListener);
                textPasteMenu.setListener(menuListener);
                FrameLayout administration = (FrameLayout)wView.getParent();
                if (administration != null) {
                    administration.addView(textPasteMenu, textPasteMenu.getMenuLayoutParams());
                    if(pendingPosition != null) {
                        adjustPosition(pendingPosition);
                        pendingPosition = null;
                    }
                }
            }
            if(pasteMenu != null && textPasteMenu != null) {
                if(text != null && text.length() > 0) {
                    activeMenu = textPasteMenu;
                    pasteMenu.setVisibility(View.INVISIBLE);
                } else {
                    activeMenu = pasteMenu;
                    textPasteMenu.setVisibility(View.INVISIBLE);
                }
                // With isSelector false both menus are hidden, though activeMenu has still been
                // switched for later position updates.
                if(isSelector) {
                    activeMenu.setVisibility(View.VISIBLE);
                }else {
                    hideMenus();
                }

                MotionEvent touch = ((WebViewEx) wView).getLastTouchEvent();
                // Only a menu being shown is repositioned, and only when a last touch is known.
                if(isSelector && touch != null) {
                    Point position = new Point((int)touch.getX(), (int)touch.getY());
                    if(DEBUG) {
                        new StringBuilder("EditorPasteMenuManager getHitPosition pos ").append(position);
                    }

                    // place the menu around the touch point
                    SelectionMenuBounds info = new SelectionMenuBounds();
                    // The box spans 10 px left to 20 px right and 20 px above to 20 px below the
                    // touch, clamped at 0 on the left and top. A touch at (5, 50) gives left 0,
                    // top 30, right 25 and bottom 70. Both rects are this box, so the equal tops
                    // make both handle heights 40.
                    Rect rect = new Rect(Math.max(position.x - 10, 0), Math.max(position.y - 20, 0), position.x + 20, position.y + 20);
                    info.startPoint.set(rect.left, rect.top);
                    info.endPoint.set(rect.right, rect.bottom);
                    info.startRect = rect;
                    info.endRect = rect;
                    adjustPosition(info);
                }

            }
        }

    }
    /**
     * Runs the single type 0 "text" menu for selections inside editable content, and owns the
     * showing flag used for routing.
     */
    final class EditorSelectionMenuManager {
        private SelectionMenu selectionMenu = null;
        WebView webView = null;
        SelectionMenuBounds pendingPosition;
        /**
         * Set by show with isSelector true and by markShowing, and cleared only by markNotShowing.
         * hide leaves it set, so a hidden menu can still count as showing.
         */
        private boolean showing = false;
        private final class SelectionMenuListener implements MenuListener, ItemClickListener {
            private SelectionMenuListener() {
            }

            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onMenuItemClick(int id) {
                String selection;
                ClipboardManager clipboard;
                CharSequence clip;
                // Items handled: 1 copy, 2 search, 5 paste, 7 select all and 8 cut. Any other id
                // does nothing, and no case hides the menu itself.
                switch(id) {
                    case 1:
                        selection = webView.getSelection();
                        // An empty selection skips the copy but still ends the selection.
                        if(selection != null && selection.length() != 0) {
                            TextSelectionMenuManager.copyToClipboard(webView.getContext(), selection);
                        }
                        webView.selectionDone();
                        break;
                    case 2:
                        selection = webView.getSelection();
                        if(selection != null && selection.length() != 0) {
                            search(webView.getContext(), selection);
                        }
                        webView.selectionDone();
                        break;
                    case 5:
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            clipboard = (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if(clipboard != null && clipboard.hasText()) {
                                clip = clipboard.getText();
                                webView.paste(clip.toString());
                            }
                        }
                        webView.selectionDone();
                        break;
                    case 7:
                        // No selectionDone here, so the enlarged selection stays in place for a
                        // following item.
                        webView.selectAll();
                        break;
                    case 8:
                        // copy the selection, then delete it
                        selection = webView.getSelection();
                        // Copying comes first so the text reaches the clipboard before the
                        // forward-delete key pair below removes it.
                        if(selection != null && selection.length() != 0) {
                            TextSelectionMenuManager.copyToClipboard(webView.getContext(), selection);
                        }
                        // A down event and an up event are both sent so the editor sees one
                        // complete key press.
                        webView.onKeyDown(KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FORWARD_DEL));
                        webView.onKeyUp(KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD_DEL));
                        webView.selectionDone();
                        break;
                    default: break;
                }
            }
        }
        private EditorSelectionMenuManager() {
        }
        /**
         * Creates the menu only on the first call with isSelector true.
         */
        public void show(WebView webview, boolean isSelector) {
            webView = webview;
            if(selectionMenu == null && isSelector) {
                selectionMenu = new SelectionMenu(webview.getContext(), webView, 0, "text", shouldShowSearchItem(), shouldShowShareItem());
                SelectionMenuListener listener = new SelectionMenuListener();
                selectionMenu.setItemClickListener(listener);
                selectionMenu.setListener(listener);
                FrameLayout administration = (FrameLayout)webview.getParent();
                if(administration != null) {
                    administration.addView(selectionMenu, selectionMenu.getMenuLayoutParams());
                    if (pendingPosition != null) {
                        // selectionMenu is already assigned here, so this replay places the menu
                        // rather than storing the bounds again.
                        adjustPosition(pendingPosition);
                        pendingPosition = null;
                    }
                }
            }

            if(selectionMenu != null) {
                if(isSelector) {
                    selectionMenu.setVisibility(View.VISIBLE);
                    showing = true;
                } else {
                    // Hiding leaves showing untouched; only dismiss clears it.
                    selectionMenu.setVisibility(View.INVISIBLE);
                }
            }
        }
        public void adjustPosition(SelectionMenuBounds info) {
            if(DEBUG) {
                new StringBuilder("EditorSelectionMenuManager adjustPosition info ").append(info);
            }
            if(selectionMenu != null) {
                // Same split as in the paste manager: equal tops give both heights from endRect.
                int upperSelectorHeight = info.startRect.top < info.endRect.top ? info.startRect.height() : info.endRect.height();
                int lowerSelectorHeight = info.startRect.top > info.endRect.top ? info.startRect.height(): info.endRect.height();
                if(DEBUG) {
                    new StringBuilder("adjustMenuPosition x = ").append(info.startPoint).append(" y = ").append(info.endPoint).append(" webview height = ").append(this.webView.getHeight()).append(" upperSelectorHeight = ").append(upperSelectorHeight).append(" lowerSelectorHeight = ").append(lowerSelectorHeight);
                }
                selectionMenu.updatePosition(info.startPoint, info.endPoint, this.webView.getHeight(), upperSelectorHeight, lowerSelectorHeight);
            } else {
                // Held until show creates the menu and attaches it to a parent.
                pendingPosition = info;
            }
        }
        public boolean isShowing() {
            return showing;
        }
        public void markShowing() {
            showing = true;
        }
        public void markNotShowing() {
            showing = false;
        }
        public void hide() {
            if(selectionMenu != null) {
                selectionMenu.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs the type 0 menu shown for selections in page text, recording a stats event for each new
     * display and for each item.
     */
    final class FreeCopyMenuManager {
        SelectionMenu freeCopyPopup = null;
        WebView webView = null;
        SelectionMenuBounds pendingPosition;

        private final class FreeCopyMenuListener implements MenuListener, ItemClickListener {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public final void onMenuItemClick(int id) {
                String selection;
                // Items: 1 copy, 2 search, 3 share and 4 expand, each recording its stats key
                // before acting. Item 4 keeps the selection while the others end it; unknown ids
                // are ignored.
                switch(id) {
                    case 1:
                        StatsRecorder.record("sdk_fc2");
                        selection = webView.getSelection();
                        if(selection != null && selection.length() != 0) {
                            TextSelectionMenuManager.copyToClipboard(webView.getContext(), selection);
                        }

                        webView.selectionDone();
                        break;
                    case 2:
                        StatsRecorder.record("sdk_fc3");
                        selection = webView.getSelection();
                        if(selection != null && selection.length() != 0) {
                            search(webView.getContext(), selection);
                        }
                        webView.selectionDone();
                        break;
                    case 3:

                        StatsRecorder.record("sdk_fc4");
                        selection = webView.getSelection();
                        if(selection != null && selection.length() != 0) {
                            share(webView.getContext(), selection);
                        }
                        webView.selectionDone();

                        break;
                    case 4:
                        StatsRecorder.record("sdk_fc1");
                        webView.expandSelection();
                        break;
                }
            }
            private FreeCopyMenuListener() {
            }

        }

        private FreeCopyMenuManager() {
        }

        public void hide() {
            if(freeCopyPopup != null) {
                freeCopyPopup.setVisibility(View.INVISIBLE);
            }
        }

        public void show(WebView wView) {
            webView = wView;

            // Counted only when the popup is absent or not visible, so repeated show calls on a
            // visible popup record the event once.
            if(freeCopyPopup == null || (freeCopyPopup != null && freeCopyPopup.getVisibility() != View.VISIBLE)) {
                StatsRecorder.record("sdk_fc");
            }

            // rebuild the popup when the search/share items to show have changed
            if(freeCopyPopup == null ||
                    (freeCopyPopup != null && (freeCopyPopup.getSearchEnabled() != shouldShowSearchItem() ||
                                    freeCopyPopup.getShareEnabled() != shouldShowShareItem()))
                    ) {
                // The parent is read once, so the old popup is removed from, and the new one added
                // to, the same layout; the old listener goes with the old popup.
                FrameLayout administration = (FrameLayout)wView.getParent();
                if (freeCopyPopup != null && administration != null) {
                    administration.removeView(freeCopyPopup);
                }

                // The current search and share flags are fixed into this popup; a later change is
                // caught by the check above on the next show.
                freeCopyPopup = new SelectionMenu(wView.getContext(), webView, 0, null, shouldShowSearchItem(), shouldShowShareItem());
                FreeCopyMenuListener menuListener = new FreeCopyMenuListener();
                freeCopyPopup.setItemClickListener(menuListener);
                freeCopyPopup.setListener(menuListener);

                if (administration != null) {
                    administration.addView(freeCopyPopup, freeCopyPopup.getMenuLayoutParams());
                    if (pendingPosition != null) {
                        // Runs after freeCopyPopup is assigned, so the held bounds are applied.
                        adjustPosition(pendingPosition);
                        pendingPosition = null;
                    }
                }
            }

            if(freeCopyPopup != null){
                // freeCopyPopup is non-null by this point, so show always ends with the popup
                // visible.
                freeCopyPopup.setVisibility(View.VISIBLE);
            }

        }
        public void adjustPosition(SelectionMenuBounds info) {
            if(DEBUG) {
                new StringBuilder("FreeCopyMenuManager adjustPosition info = ").append(info);
            }
            if(freeCopyPopup != null) {
                int upperSelectorHeight = info.startRect.top < info.endRect.top ? info.startRect.height() : info.endRect.height();
                int lowerSelectorHeight = info.startRect.top > info.endRect.top ? info.startRect.height() : info.endRect.height();
                if(DEBUG) {
                    new StringBuilder("adjustMenuPosition x = ").append(info.startPoint).append(" y = ").append(info.endPoint).append(" webview height = ").append(this.webView.getHeight()).append(" upperSelectorHeight = ").append(upperSelectorHeight).append(" lowerSelectorHeight = ").append(lowerSelectorHeight);
                }
                freeCopyPopup.updatePosition(info.startPoint, info.endPoint, this.webView.getHeight(), upperSelectorHeight, lowerSelectorHeight);
            } else {
                // Held until show creates the popup.
                pendingPosition = info;
            }
        }
    }
	private static String TAG = "menu-manager";
    static boolean DEBUG = false;
    /**
     * Its showing flag decides routing in showSelectionMenu and updatePisition, and the paste menu
     * listener sets it.
     */
    final EditorSelectionMenuManager editorSelectionMenu = new EditorSelectionMenuManager();
    private final EditorPasteMenuManager editorPasteMenu = new EditorPasteMenuManager();
    private final FreeCopyMenuManager freeCopyMenu = new FreeCopyMenuManager();
    /**
     * The view asked for selection clients, theme density and selection state; each manager keeps
     * its own webView from its latest show call.
     */
    WebView webView;

    TextSelectionMenuManager(WebView wView) {
        this.webView = wView;
        return;
    }

    private boolean shouldShowSearchItem() {
        // textSelectionClient wins over fallbackTextSelectionClient; with neither, or with no
        // clients object, the item is shown.
        if(webView.getSelectionClients() != null) {
            if(webView.getSelectionClients().textSelectionClient != null) {
                return webView.getSelectionClients().textSelectionClient.shouldShowSearchItem();
            }
            if(webView.getSelectionClients().fallbackTextSelectionClient != null) {
                return webView.getSelectionClients().fallbackTextSelectionClient.shouldShowSearchItem();
            }
        }
        return true;
    }

    private boolean shouldShowShareItem() {
        // Same precedence and default of true as shouldShowSearchItem.
        if(webView.getSelectionClients() != null) {
            if(webView.getSelectionClients().textSelectionClient != null) {
                return webView.getSelectionClients().textSelectionClient.shouldShowShareItem();
            }
            if(webView.getSelectionClients().fallbackTextSelectionClient != null) {
                return webView.getSelectionClients().fallbackTextSelectionClient.shouldShowShareItem();
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static void copyToClipboard(Context c, String data) {
        // Below Honeycomb nothing is copied, and any exception from setText is swallowed, so a
        // failed copy gives the caller no signal.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)c.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                try {
                    clipboard.setText(data);
                } catch (Exception e) {
                }
            }
        }

        return;
    }

    /**
     * Records that SDK_PRD could not be linked, so later calls return "" without retrying the
     * field access.
     */
    private static boolean sdkPrdMissing = false;
    private static String getPartnerTag() {
        String partnerTag;
        if(sdkPrdMissing) {
            partnerTag = "";
        }
        else {
            try {
                // If the runtime Build class lacks SDK_PRD, this access throws NoSuchFieldError,
                // which is caught below; otherwise a value such as "x" gives "UCM_OPEN_FROM_x".
                partnerTag = "UCM_OPEN_FROM_" + com.uc.webview.export.Build.SDK_PRD;
            }
            catch (NoSuchFieldError e) {
                sdkPrdMissing = true;
                partnerTag = "";
            }
        }
        return partnerTag;
    }

    /**
     * Hides all three menus without touching the showing flag; dismiss clears the flag first.
     */
    private void hideAllMenus() {
        editorSelectionMenu.hide();
        editorPasteMenu.hideMenus();
        freeCopyMenu.hide();

        return;
    }

    public final void dismiss() {
        editorSelectionMenu.markNotShowing();
        this.hideAllMenus();
        return;
    }

    public final void share(Context context, String content) {
        boolean ret = false;

        // A client returning true has handled the share; fallbackTextSelectionClient is asked only
        // when textSelectionClient is null.
        if(webView.getSelectionClients() != null) {
            if(webView.getSelectionClients().textSelectionClient != null) {
                ret = webView.getSelectionClients().textSelectionClient.onShareClicked(content);
            } else if(webView.getSelectionClients().fallbackTextSelectionClient != null) {
                ret = webView.getSelectionClients().fallbackTextSelectionClient.onShareClicked(content);
            }
        }

        if(!ret) {
            // Otherwise a text/plain send intent goes through a chooser, with the "share" resource
            // text as subject and title.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String title = UCMobileWebKit.getInstance().getWebResources().getText(
                    "share");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra("android.intent.extra.TITLE", title);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity; any failure to start is swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Intent chooser = Intent.createChooser(intent, "请选择");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } catch (Exception ex) {
            }
        }

        return;
    }

    public final void hidePasteMenu() {
        editorPasteMenu.hideMenus();
        return;
    }

    public final void search(Context context, String content) {
        boolean ret = false;

        // Same precedence as share: a client returning true ends the search here.
        if(webView.getSelectionClients() != null) {
            if(webView.getSelectionClients().textSelectionClient != null) {
                ret = webView.getSelectionClients().textSelectionClient.onSearchClicked(content);
            } else if(webView.getSelectionClients().fallbackTextSelectionClient != null) {
                ret = webView.getSelectionClients().fallbackTextSelectionClient.onSearchClicked(content);
            }
        }

        if(!ret) {
            Intent intent = null;
            boolean ucSearchAvailable = false;
            PackageManager pm = context.getPackageManager();
            Intent httpIntent = new Intent("com.UCMobile.intent.action.WEBSEARCH");
            // MATCH_DEFAULT_ONLY limits the check to activities that accept CATEGORY_DEFAULT, the
            // ones an implicit startActivity can reach. An empty list selects ACTION_WEB_SEARCH
            // instead.
            List<ResolveInfo> tmpResolveList = pm.queryIntentActivities(httpIntent, PackageManager.MATCH_DEFAULT_ONLY);
            ucSearchAvailable = tmpResolveList.size() > 0 ? true : false;

            if(ucSearchAvailable) {
                intent = new Intent("com.UCMobile.intent.action.WEBSEARCH");
                intent.putExtra("uc_partner", getPartnerTag());
            } else {
                intent = new Intent(Intent.ACTION_WEB_SEARCH);
            }

            // "query" is the key SearchManager.QUERY names for ACTION_WEB_SEARCH, so the standard
            // intent finds the text there; the custom action gets the same extra.
            intent.putExtra("query", content);

            try {
                context.startActivity(intent);
            }
            catch (Exception ex) {
            }
        }

        return;
    }

    @Override
    public final void onThemeChange() {
        // Only the free copy popup gets the theme, with the screen density; the editor menus are
        // left as built.
        if(freeCopyMenu.freeCopyPopup != null) {
            freeCopyMenu.freeCopyPopup.applyTheme(webView.getContext().getResources().getDisplayMetrics().density);
        }
        return;
    }

    /**
     * Cancels any queued 257 message so at most one is pending. On a hide request whose last touch
     * was ACTION_UP (action 1), a new 257 message is posted 100 ms later. The exception is while
     * text is being selected and the editor menu is not flagged as showing.
     */
    @Override
    public final void showSelectionMenu(IWebView view, boolean isSelection) {
        WebViewEx wv = (WebViewEx)view;
        wv.showingSelectionMenu = isSelection;

        if(wv.handler != null) {
            if(wv.handler.hasMessages(257)) {
                wv.handler.removeMessages(257);
            }
            if(!isSelection) {
                if(wv.getLastTouchEvent() != null && wv.getLastTouchEvent().getAction() == 1) {
                    if(wv.isSelectingText() && !editorSelectionMenu.isShowing()) {
                        ;
                    } else {
                        wv.handler.sendEmptyMessageDelayed(257, 100L);
                    }
                }
            }
        }
        WebViewCore.WebKitHitTest hitTest = wv.getLastHitTest();
        if (DEBUG) {
            new StringBuilder("TextSelectionMenuManager showSelectionMenu ").append(" isEditorSelection() = ").append(editorSelectionMenu.isShowing()).append(" getDoubleTapIntoSelectiong() = ").append(wv.doubleTapIntoSelection).append(" isSelectingText() = ").append(wv.isSelectingText()).append(" hitTest.nodeIsEditText() = ").append(hitTest != null && hitTest.nodeIsEditText()).append(" touch action = ").append(wv.getLastTouchEvent().getAction());
        }

        // Routing order matters: a selection counts as an editor selection only with the showing
        // flag or a double tap into selection, so selecting inside an edit field without either
        // goes to the free copy menu. When no text is being selected, an edit-text hit opens the
        // paste menu; otherwise nothing is shown.
        if(!isSelection) {
            hideAllMenus();
        } else if(wv.isSelectingText() && (editorSelectionMenu.isShowing() || wv.doubleTapIntoSelection)) {
            editorSelectionMenu.show(wv, isSelection);
        } else if(wv.isSelectingText()) {
            freeCopyMenu.show(wv);
        } else if(hitTest != null && hitTest.nodeIsEditText()) {
            editorPasteMenu.showMenu(wv, isSelection);
        }

        return;
    }

    /**
     * Positions follow the same split as the routing in showSelectionMenu, except that the showing
     * flag alone is enough for the editor menu even when no text is selected. The paste menu never
     * receives positions from here; it places itself at the touch point.
     */
    @Override
    public final void updatePisition(Point hEdge, Point rEdge, Rect hRect, Rect rRect) {
        SelectionMenuBounds info = new SelectionMenuBounds(hEdge, rEdge, hRect, rRect);
        WebViewEx mWebView = (WebViewEx)this.webView;
        if(editorSelectionMenu.isShowing() || (mWebView != null && mWebView.doubleTapIntoSelection && mWebView.isSelectingText())) {
            editorSelectionMenu.adjustPosition(info);
        } else if(mWebView != null && mWebView.isSelectingText()) {
            freeCopyMenu.adjustPosition(info);
        }

        return;
    }

}
