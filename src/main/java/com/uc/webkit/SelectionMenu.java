/*
 * A floating popup offering actions on a text selection or an editable field, laid out by its
 * FreeCopyMenu parent. The item objects are built once from the web resources when the class loads
 * and are shared by every menu. The constructor picks which items to show from the input type, the
 * clip text and the enabled flags. setItems measures the menu so that updatePosition can place it
 * above, below or between the selection handles through layout margins.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.webview.browser.interfaces.IWebResources;

import java.util.ArrayList;

public final class SelectionMenu extends FreeCopyMenu {
    public static final ArrayList<MenuItem2> allItems = new ArrayList();

    public static final ArrayList<MenuItem2> pasteMenu = new ArrayList();
    public static final ArrayList<MenuItem2> editMenu = new ArrayList();
    public static final ArrayList<MenuItem2> textMenu = new ArrayList();

    private int menuWidth;
    private int menuHeight;
    private boolean shareEnabled;
    private boolean searchEnabled;
    private WebView webView;
    private FrameLayout.LayoutParams layoutParams;
    private boolean touchUp;
    /**
     * The top and left margins last computed by updatePosition; menuX keeps its old value when the
     * menu has no ViewGroup parent.
     */
    private int menuY;
    private int menuX;
    private static MenuItem2 copyItem = null;

    private static MenuItem2 cutItem = null;

    private static MenuItem2 expandItem = null;
    private static MenuItem2 searchItem = null;
    private static MenuItem2 shareItem = null;
    private static MenuItem2 selectAllItem = null;

    static {
        // Runs when the class loads and needs the UCMobileWebKit instance and its resources ready;
        // each number is the id passed with that label.
        IWebResources resources = UCMobileWebKit.getInstance().getWebResources();
        copyItem = new MenuItem2(resources.getText("copy"), 1);

        searchItem = new MenuItem2(resources.getText("search"), 2);
        shareItem = new MenuItem2(resources.getText("share"), 3);
        expandItem = new MenuItem2(resources.getText("expand_selection"), 4);
        MenuItem2 pasteItem = new MenuItem2(resources.getText("paste"), 5);
        // The same paste item object is shared by pasteMenu and editMenu.
        pasteMenu.add(pasteItem);
        MenuItem2 textItem = new MenuItem2(resources.getText("text_selection"), 6);
        selectAllItem = new MenuItem2(resources.getText("text_full_selection"), 7);
        editMenu.add(pasteItem);
        editMenu.add(textItem);
        editMenu.add(selectAllItem);
        cutItem = new MenuItem2(resources.getText("cut"), 8);
    }

    public SelectionMenu(Context context, WebView webView, int inputType, String clip, boolean searchEnabled, boolean shareEnabled) {
        super(context);
        this.webView = webView;
        this.searchEnabled = searchEnabled;
        this.shareEnabled = shareEnabled;

        // Input type 9 offers only paste when clip is empty, and paste plus both selection entries
        // otherwise. Other types get copy-oriented items, and search and share are only added when
        // enabled.
        if (inputType == 9) {
            if ((clip != null) && (clip.length() > 0))
                setItems(editMenu);
            else
                setItems(pasteMenu);
        } else {
            ArrayList items = new ArrayList();
            if ((clip != null) && (clip.length() > 0)) {
                items.add(copyItem);
                items.add(cutItem);
                items.add(selectAllItem);
                if (searchEnabled)
                    items.add(searchItem);
                setItems(items);
            } else {
                items.add(expandItem);
                items.add(copyItem);
                if (searchEnabled)
                    items.add(searchItem);
                if (shareEnabled)
                    items.add(shareItem);
                setItems(items);
            }
        }
    }

    public final FrameLayout.LayoutParams getMenuLayoutParams() {
        if (this.layoutParams == null) this.layoutParams = new FrameLayout.LayoutParams(-2, -2);
        return this.layoutParams;
    }

    /**
     * Places the menu relative to the two selection handles inside the container, first
     * horizontally, then vertically, through the layout margins.
     */
    public final void updatePosition(Point leftSelectedPoint, Point rightSelectedPoint,
                                     int containerHeight, int leftSelectedHeight, int rightSelectedHeight) {
        // maxY holds the smaller, upper y and minY the larger, lower y; a handle counts as visible
        // when its y lies within 0 to containerHeight.
        int maxY = leftSelectedPoint.y < rightSelectedPoint.y ? leftSelectedPoint.y
                : rightSelectedPoint.y;
        int minY = (leftSelectedPoint.y > rightSelectedPoint.y) ? leftSelectedPoint.y
                : rightSelectedPoint.y;

        boolean leftVisible = (maxY >= 0) && (maxY <= containerHeight);
        boolean rightVisible = (minY >= 0) && (minY <= containerHeight);

        DisplayMetrics metrics = new DisplayMetrics();
        if ((getParent() != null) && ((getParent() instanceof ViewGroup))) {
            int width = ((ViewGroup) getParent()).getWidth();
            new StringBuilder("leftSelectedPoint.x = ").append(leftSelectedPoint.x).append("; rightSelectedPoint.x = ")
                    .append(rightSelectedPoint.x).append("; mFreeMenuWidth = ").append(this.menuWidth);
            // The menu is centered on the selection's horizontal midpoint and pushed flush against
            // any edge it would cross; with a midpoint of 40 and a menu width of 200, it starts at
            // 0.
            int selectTextCenterX = (rightSelectedPoint.x - leftSelectedPoint.x) / 2 + leftSelectedPoint.x;
            boolean leftToEdge = selectTextCenterX < this.menuWidth / 2;
            boolean rightToEdge = selectTextCenterX + this.menuWidth / 2 > width;
            new StringBuilder("selTextCenterX = ").append(selectTextCenterX).append(", isFreeMenuLeftToEdge = ")
                    .append(leftToEdge).append(", isFreeMenuRightToEdge = ").append(rightToEdge);
            if ((leftToEdge) || (rightToEdge)) {
                if (leftToEdge)
                    this.menuX = 0;
                else
                    this.menuX = (width - this.menuWidth);
            } else this.menuX = (selectTextCenterX - this.menuWidth / 2);
        }


        // Free space above the upper handle and below the lower one, each minus that handle's
        // height. Above is preferred, then below, otherwise the menu is centered in the space
        // between. For example, upper y 300, handle height 40 and menu height 100 leave 260 of
        // room and give a top of 160.
        int maxTotal = maxY + 0 - leftSelectedHeight;
        int minTotal = containerHeight - minY - rightSelectedHeight;
        if ((leftVisible) && (rightVisible)) {
            if (maxTotal > this.menuHeight) this.menuY = (maxY - leftSelectedHeight - this.menuHeight);
            else if (minTotal > this.menuHeight) this.menuY = (minY + rightSelectedHeight);
            else this.menuY = maxY + (minY - maxY - this.menuHeight) / 2;
        } else if ((leftVisible) && (!rightVisible)) {
            if (maxTotal > this.menuHeight) this.menuY = (maxY - leftSelectedHeight - this.menuHeight);
            else this.menuY = maxY + (containerHeight - maxY - this.menuHeight) / 2;
        } else if ((!leftVisible) && (rightVisible)) {
            if (minTotal > this.menuHeight) this.menuY = (minY + rightSelectedHeight);
            else this.menuY = 0 + (minY + 0 - this.menuHeight) / 2;
        } else {
            // With neither handle visible, the menu's bottom sits at the container's vertical
            // center.
            this.menuY = ((containerHeight + 0) / 2 - this.menuHeight);
        }

        new StringBuilder("updatePositionInContainer ( ").append(this.menuY).append(" , ").append(this.menuX).append(")");
        int destMenuY = this.menuY;
        int destMenuX = this.menuX;
        // Applied as margins on the shared layout params, followed by a layout request.
        getMenuLayoutParams().topMargin = destMenuY;
        getMenuLayoutParams().leftMargin = destMenuX;
        setLayoutParams(getMenuLayoutParams());
        requestLayout();
    }

    @Override
    protected final void setItems(ArrayList<MenuItem2> items) {
        super.setItems(items);
        // Measured with no constraints, so menuWidth and menuHeight hold the natural size that
        // updatePosition relies on.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(measureSpec, measureSpec);

        this.menuHeight = getMeasuredHeight();
        this.menuWidth = getMeasuredWidth();
    }

    public final boolean getSearchEnabled() {
        return this.searchEnabled;
    }

    public final boolean getShareEnabled() {
        return this.shareEnabled;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Action 1 is ACTION_UP; touchUp is true only after a handled up event and false after any
        // other event.
        if ((handled) && (event.getAction() == 1)) this.touchUp = true;
        else this.touchUp = false;
        return handled;
    }
}
