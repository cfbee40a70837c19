/*
 * Title bar for an H5 page that is both the page's title view and a plugin handling bridge
 * actions. The constructor inflates the bar and sends every clickable child to onClick, which
 * turns a tap into a native page event or a message to the web page. The right side shows the text
 * menu, the icon menu or the "more" button, as chosen by setOptionType. setToolbarMenu actions
 * fill a lazily created ShareMenuManager; tapping "more" builds an ActionSheetShareMenu from its
 * item lists, and item taps come back through onShareMenuItemClick. Taps do nothing until
 * setH5Page has supplied a page, and that call also registers the plugin.
 */
package com.alibaba.aliwork.h5container.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.h5container.LayoutIds;
import com.alibaba.aliwork.h5container.ViewIds;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetShareMenu;
import com.alibaba.aliwork.ui.component.actionsheet.ShareMenuItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Param;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.pnf.dex2jar0;

import java.util.ArrayList;

public final class TitleBarPlugin extends H5SimplePlugin implements View.OnClickListener,
        ActionSheetShareMenu.OnShareMenuItemClickListener, H5TitleView {
    private final View contentView;
    private final TextView titleView;
    private final View backView;
    private final View closeView;
    private final TextView textMenuView;
    private final ImageView iconMenuView;
    private final View moreView;

    /**
     * Null until the first setToolbarMenu action or the first tap on "more", both of which create
     * it through applyToolbarMenu.
     */
    private ShareMenuManager menuHolder;

    private H5Page page;

    /**
     * Remembers the requested close-button visibility so showBackButton can hide the close button
     * with the back button and bring it back later.
     */
    private boolean closeShown;

    public TitleBarPlugin(Context context) {
        // A throwaway FrameLayout parent with attachToRoot false keeps the root's XML layout
        // params without attaching the bar anywhere.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.h5_view_titlebar, new FrameLayout(context), false);
        contentView.setTag("H5TitleBar");

        backView = contentView.findViewById(ViewIds.titlebar_back_btn);
        closeView = contentView.findViewById(ViewIds.titlebar_close_btn);
        titleView = (TextView) contentView.findViewById(ViewIds.titlebar_title);
        textMenuView = (TextView) contentView.findViewById(ViewIds.titlebar_textmenu);
        iconMenuView = (ImageView) contentView.findViewById(ViewIds.titlebar_iconmenu);
        moreView = contentView.findViewById(ViewIds.titlebar_morebtn);

        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        textMenuView.setOnClickListener(this);
        iconMenuView.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    /**
     * A null argument only creates the holder and sets the listener, which is how onClick prepares
     * it. A non-null argument either rebuilds the items (reset true) or appends each "menus"
     * entry. It then marks the holder initialized and shows the "more" button.
     */
    private void applyToolbarMenu(JSONObject menuItems) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (menuHolder == null) {
            menuHolder = new ShareMenuManager(contentView.getContext());
        }
        // Set on every call, so the holder always reports item taps back to this plugin.
        menuHolder.itemClickListener = this;
        // reset 为true时重建菜单；否则若menus字段不为空，则以menus字段构建自定义菜单。
        if (menuItems != null) {
            boolean doReset = H5Utils.getBoolean(menuItems, "reset", false);
            if (doReset) {
                menuHolder.rebuildItems(contentView.getContext());
            } else {
                JSONArray items = H5Utils.getJSONArray(menuItems, "menus", null);
                for (int mi = 0; items != null && mi < items.size(); mi++) {
                    JSONObject item = items.getJSONObject(mi);
                    String tag = H5Utils.getString(item, "tag");
                    String name = H5Utils.getString(item, "name");
                    String icon = H5Utils.getString(item, "icon");
                    // Entries missing any of tag, name or icon are logged and skipped.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tag) || TextUtils.isEmpty(icon)) {
                        H5Log.w("H5TitleBar", "invalid tag: "+tag+" name: "+name+" menuIcon: "+icon);
                        continue;
                    }
                    // Duplicate tags are skipped, so the first entry with a given tag wins.
                    if (menuHolder.containsItem(tag)) {
                        H5Log.w("H5TitleBar", "existed tag: "+tag+" name: "+name);
                        continue;
                    }
                    menuHolder.mergePendingItems();
                    boolean result = false;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(icon)
                            && menuHolder.refreshMenuItems.size() < Integer.MAX_VALUE && !menuHolder.containsItem(tag)) {
                        // The fourth argument is empty. refreshMenuItems is what onClick later
                        // copies into the sheet's custom items.
                        menuHolder.refreshMenuItems.add(new ShareMenuItem(icon, name, tag, ""));
                        result = true;
                    }
                    if (!result) {
                        H5Log.w("H5TitleBar", "regist menu tag: "+tag+" name: "+name+" failed!");
                    }
                }
            }
            // Set even when "menus" is absent or empty, so the next tap on "more" rebuilds the
            // sheet and the "more" button is shown either way.
            menuHolder.initialized = true;
            setOptionType(H5Param.OptionType.MENU);
        }
    }

    /**
     * Handles the text-style right menu. "show" false hides it and returns without touching its
     * text or tag.
     */
    private void applyRightMenu(JSONObject menu) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean show = H5Utils.getBoolean(menu, "show", true);
        if (!show) { // 是否显示所有响应，默认为true
            textMenuView.setVisibility(View.GONE);
            return;
        }
        int menuTag = H5Utils.getInt(menu, "tag");
        String menuText = H5Utils.getString(menu, "title");
        String textColor = H5Utils.getString(menu, "color");
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor throws on an unrecognized string; the exception is swallowed and
            // the previous color stays.
            try {
                textMenuView.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(menuText)) {
            menuText = menuText.trim();
            // For example, "  Share it " trims to "Share it" (8 chars) and shows as "Shar".
            if (menuText.length() > 4) { // 菜单只显示4个字, 不足4个字正常显示
                menuText = menuText.substring(0, 4);
            }
            textMenuView.setVisibility(View.VISIBLE);
            textMenuView.setText(menuText);
            // The integer tag is stored on the view so onClick can send it back when the menu is
            // tapped.
            textMenuView.setTag(menuTag);
            // Switching to TEXT hides the icon menu and the "more" button. If the title is empty,
            // only the color may change and visibility stays as it was.
            setOptionType(H5Param.OptionType.TEXT);
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Exactly one of the three right-side views is shown for ICON, TEXT or MENU; any other value
     * hides all three.
     */
    @Override
    public void setOptionType(H5Param.OptionType optionType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean textMenuShow = false;
        boolean iconMenuShow = false;
        boolean shareMenuShow = false;
        if (optionType == H5Param.OptionType.ICON) {
            iconMenuShow = true;
        } else if (optionType == H5Param.OptionType.TEXT) {
            textMenuShow = true;
        } else if (optionType == H5Param.OptionType.MENU) {
            shareMenuShow = true;
        }
        textMenuView.setVisibility(textMenuShow ? View.VISIBLE : View.GONE);
        iconMenuView.setVisibility(iconMenuShow ? View.VISIBLE : View.GONE);
        moreView.setVisibility(shareMenuShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getOptionMenu() {
        return moreView;
    }

    @Override
    public View getDivider() { // 没有分割线
        return null;
    }

    @Override
    public void setBackButton(String desc) { // 未考虑
    }

    @Override
    public void showCloseButton(boolean show) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        closeShown = show;
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackButton(boolean show) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        backView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The close button shows only when the back button is shown and close was requested. For
        // example, showCloseButton(true) then showBackButton(false) hides both, and a later
        // showBackButton(true) restores the close button.
        closeView.setVisibility(!show || !closeShown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTitleLoading(boolean loading) { // 没有加载进程效果
    }

    @Override
    public void setTitle(String title) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null or empty title is ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            titleView.setText(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setBtIcon(Bitmap iconBmp) {
        iconMenuView.setImageBitmap(iconBmp);
    }

    @Override
    public void setSubTitle(String subTitle) { // 没有sub title呀
    }

    @Override
    public void resetTitleColor() {
    }

    @Override
    public void setOptionMenu(JSONObject menu) { // 文本形式所设的Menu
        applyRightMenu(menu);
    }

    @Override
    public void showOptionMenu(boolean show) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only toggles the "more" button, whatever option type is set, and re-attaches its
        // listener.
        moreView.setOnClickListener(this);
        moreView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Until setH5Page runs there is nowhere to send events, so every tap is ignored.
        if (page == null) {
            return;
        }
        String eventId = null;
        JSONObject eventParams = null;
        boolean isSendWeb = false;
        // Back and close go to the page as native events; the right menu and the title go to the
        // web page through the bridge.
        if (view.equals(backView)) {
            eventId = "h5ToolbarBack";
        } else if (view.equals(closeView)) {
            eventId = "h5ToolbarClose";
        } else if (view.equals(iconMenuView) || view.equals(textMenuView)) {
            eventId = "navigationItem.right.click";
            isSendWeb = true;
            // The tag is always read from the text menu, so an icon tap also carries the last
            // text-menu tag if one was set. The resulting params are {"data":{"tag":n}}.
            Object tag = textMenuView.getTag();
            if (tag != null && (tag instanceof Integer)) { // 这是文本形式的menu item被触摸
                eventParams = new JSONObject();
                JSONObject data = new JSONObject();
                eventParams.put("data", data);
                data.put("tag", tag);
            }
        } else if (view.equals(titleView)) {
            eventId = "titleClick";
            isSendWeb = true;
        } else if (view.equals(moreView)) {
            Context context = contentView.getContext();
            if (menuHolder == null) {
                // Creates the holder with only its default items when no toolbar menu was ever
                // applied.
                applyToolbarMenu(null);
            }
            // The sheet needs an Activity to attach to; with any other context the tap does
            // nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // 菜单有变化或尚未创建时重新构建分享菜单
                if (menuHolder.initialized || menuHolder.shareMenu == null) {
                    menuHolder.shareMenu = new ActionSheetShareMenu();
                    menuHolder.shareMenu.attach(activity);
                    menuHolder.mergePendingItems();
                    ActionSheetShareMenu shareMenu = menuHolder.shareMenu;
                    ArrayList<ShareMenuItem> defaultItems = menuHolder.browserMenuItems;
                    shareMenu.systemItems.clear();
                    // browserMenuItems fill the system row and refreshMenuItems fill the custom
                    // row. Each adapter is notified after its list is replaced so the rows redraw.
                    shareMenu.systemItems.addAll(defaultItems);
                    shareMenu.systemAdapter.notifyDataSetChanged();
                    ArrayList<ShareMenuItem> customItems = menuHolder.refreshMenuItems;
                    shareMenu.customItems.clear();
                    shareMenu.customItems.addAll(customItems);
                    shareMenu.customAdapter.notifyDataSetChanged();
                    // Passes the holder's listener on, so sheet taps reach onShareMenuItemClick.
                    shareMenu.itemClickListener = menuHolder.itemClickListener;
                }
                // 弹出菜单前先收起软键盘
                View rootView = activity.getWindow().getDecorView().getRootView();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                menuHolder.shareMenu.show();
            }
            // The "more" button sends no bridge or page event.
            return;
        }
        // eventId stays null only for a view matching none of the branches.
        if (!TextUtils.isEmpty(eventId)) {
            if (isSendWeb) {
                page.getBridge().sendToWeb(eventId, eventParams, null);
            } else {
                page.sendEvent(eventId, eventParams);
            }
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        // Every action added here reaches interceptEvent. Those it does not handle itself fall
        // through to the superclass.
        filter.addAction("setTitle");
        filter.addAction("setRightMenu");
        filter.addAction("navigationItem.right.click");
        filter.addAction("closeWebview");

        filter.addAction("titleClick");
        filter.addAction("toolbarMenuClick");

        filter.addAction("setToolbarMenu");
        filter.addAction("h5PagePhysicalBack");
        super.onPrepare(filter);
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean ret = false;

        String action = event.getAction();
        // closeWebview is turned into the same native event as the close button.
        if ("closeWebview".equals(action)) {
            event.getTarget().sendEvent("h5ToolbarClose", null);
            ret = true;
        } else if ("setRightMenu".equals(action)) {
            JSONObject param = event.getParam();
            applyRightMenu(param);
            ret = true;
        } else if ("setToolbarMenu".equals(action)) {
            JSONObject param = event.getParam();
            applyToolbarMenu(param);
            ret = true;
        } else if ("h5PagePhysicalBack".equals(action)) {
            // 按下手机back键，优先关闭ShareMenu
            boolean isMenuShowing = menuHolder != null && menuHolder.shareMenu != null
                    && menuHolder.shareMenu.isShowing();
            if (isMenuShowing) {
                menuHolder.dismiss();
                ret = true;
            }
        }
        if (!ret) {
            ret = super.interceptEvent(event, bridgeContext);
        }

        return ret;
    }

    @Override
    public void setH5Page(H5Page h5Page) {
        page = h5Page;
        // Registering lets onPrepare and interceptEvent receive this page's actions.
        page.getPluginManager().register(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public boolean onShareMenuItemClick(ShareMenuItem item) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean ret = false;
        String tag = item.action;
        // These three tags go to the page as h5ToolbarMenuBt with "shoot" set to false.
        if ("copy".equals(tag)
                || "openInBrowser".equals(tag)
                || "refresh".equals(tag) ) {
            JSONObject params = new JSONObject();
            params.put("tag", tag);
            params.put("shoot", false);
            page.sendEvent("h5ToolbarMenuBt", params);
            ret = true;
        } else {
            // Other tags are first offered to ShareMenuManager. If it does not handle the tap, it
            // goes to the web page as {"data":{"tag","name"}}.
            if (!ShareMenuManager.dispatchItemClick(item)) {
                JSONObject jsParams = new JSONObject();
                JSONObject jsMenu = new JSONObject();
                jsMenu.put("tag", tag);
                jsMenu.put("name", item.title);
                jsParams.put("data", jsMenu);
                page.getBridge().sendToWeb("toolbarMenuClick", jsParams, null);
            }
            ret = true;
        }
        // The sheet is dismissed after every tap, and the method returns true on both branches.
        menuHolder.dismiss();
        return ret;
    }
}
