/*
 * Lays out a row of equal-width tabs, each a TabView built from a Tab model and styled from
 * TabLayout attributes read once in the constructor. The tabs list and the child views share
 * indices: adding inserts the view and the model at the same index and renumbers later tabs, and
 * removing does the reverse. All tab views share one lazily created TabClickListener. selectTab
 * updates the views' selected flags and tells the registered listener which tab was unselected,
 * selected or reselected. When the parent does not fix the height, onMeasure caps it or defaults
 * it to 48dp.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.obravex.resource.values.StyleableRes;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.Iterator;

public class TabLayout extends LinearLayout {

    /**
     * Default bar height in dp, turned into pixels by dpToPx in onMeasure.
     */
    private static final int DEFAULT_HEIGHT = 48;

    /**
     * Tab models in display order. Index i matches child view i and that tab's position field.
     */
    private final ArrayList<Tab> tabs = new ArrayList<Tab>();
    /**
     * Style values from XML. A zero or null value leaves the TabView's own default in place when
     * createTabView styles a new tab.
     */
    private final int tabIconSize;
    private final int tabIconSpacing;
    private final int tabBackgroundResId;
    private final ColorStateList tabTextColor;
    private final int tabTextSize;
    /**
     * Side paddings start from the shared tabPadding, and each side can be overridden on its own.
     */
    private int tabPaddingStart;
    private int tabPaddingTop;
    private int tabPaddingEnd;
    private int tabPaddingBottom;

    /**
     * The current selection, or null. selectTab compares against it by identity.
     */
    private Tab selectedTab;

    private View.OnClickListener tabClickListener;

    private OnTabSelectedListener onnTabSelectedListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute array is recycled in the finally block, even if one of the reads throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.TabLayout);
        try {
            // The shared padding is the fallback for every side. For example, with tabPadding 8px
            // and only tabPaddingTop 4px, the padding is start 8, top 4, end 8, bottom 8.
            tabPaddingTop = tabPaddingBottom = tabPaddingEnd = tabPaddingStart = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabPadding, 0);
            tabPaddingStart = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabPaddingStart, tabPaddingStart);
            tabPaddingTop = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabPaddingTop, tabPaddingTop);
            tabPaddingEnd = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabPaddingEnd, tabPaddingEnd);
            tabPaddingBottom = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabPaddingBottom, tabPaddingBottom);
            tabTextColor = ta.getColorStateList(StyleableRes.TabLayout_tabTextColor);
            tabTextSize = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabTextSize, 0);
            tabIconSize = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabIconSize, 0);
            tabIconSpacing = ta.getDimensionPixelSize(StyleableRes.TabLayout_tabIconSpacing, 0);
            tabBackgroundResId = ta.getResourceId(StyleableRes.TabLayout_tabBackground, 0);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Inserts the view at a given child index. setSelected only marks the view, while the caller
     * updates the selection state.
     */
    private void addTabView(Tab tab, int position, boolean setSelected) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TabView v = createTabView(tab);
        addView(v, position, createLayoutParamsForTabs());
        if (setSelected) {
            v.setSelected(true);
        }
    }

    /**
     * Appending variant of the method above, used when no index is given.
     */
    private void addTabView(Tab tab, boolean setSelected) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TabView v = createTabView(tab);
        addView(v, createLayoutParamsForTabs());
        if (setSelected) {
            v.setSelected(true);
        }
    }

    /**
     * Stores the tab at its index and renumbers the tabs after it. Inserting X at 1 into [A,B,C]
     * gives [A,X,B,C], with B and C renumbered 2 and 3. An index outside 0 to size makes the list
     * throw.
     */
    private void configureTab(Tab tab, int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        tab.position = position;
        tabs.add(position, tab);

        final int count = tabs.size();
        for (int i = position + 1; i < count; i++) {
            tabs.get(i).position = i;
        }
    }

    /**
     * Width 0 with weight 1 splits the row evenly among the tabs, whatever their content.
     */
    private LinearLayout.LayoutParams createLayoutParamsForTabs() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = 0;
        lp.weight = 1;
        return lp;
    }

    /**
     * Builds one styled view whose tag holds its Tab model. The click listener is created on first
     * use and then shared by every tab view.
     */
    private TabView createTabView(Tab tab) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TabView tabView = new TabView(getContext());
        tabView.setTag(tab);
        tabView.setFocusable(true);
        if (tabClickListener == null) {
            tabClickListener = new TabClickListener(this);
        }
        tabView.setOnClickListener(tabClickListener);

        if (tabBackgroundResId != 0) {
            tabView.setBackgroundResource(tabBackgroundResId);
        }
        if (tabTextSize != 0) {
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        }
        if (tabTextColor != null) {
            tabView.setTextColor(tabTextColor);
        }
        // The icon size is used for both width and height. TabView.setImageSize ignores values
        // that are not positive, so a zero size with non-zero spacing changes only the gap.
        if (tabIconSize != 0 || tabIconSpacing != 0) {
            tabView.setImageSize(tabIconSize, tabIconSize, tabIconSpacing);
        }
        ViewCompat.setPaddingRelative(tabView, tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
        updateTabView(tab, tabView);
        return tabView;
    }

    /**
     * Rounds density times dp. For example, 48dp at density 2.75 gives 132px.
     */
    private int dpToPx(int dp) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Marks only the child at the given index as selected. An index of -1 clears every child.
     */
    private void setSelectedTabView(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = getChildAt(i);
            child.setSelected(i == position);
        }
    }

    private void updateTabView(Tab tab, TabView view) {
        view.setText(tab.text);
        view.setImageDrawable(tab.icon);
        view.setNumber(tab.number);
    }

    /**
     * The first tab added to an empty layout is selected automatically. The same holds for the
     * positional overload below.
     */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, tabs.isEmpty());
    }

    /**
     * The view is inserted before the model is stored, so child and list indices stay aligned
     * before select runs.
     */
    public void addTab(Tab tab, int position, boolean setSelected) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only tabs created by this layout's newTab are accepted.
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab, position, setSelected);
        configureTab(tab, position);
        if (setSelected) {
            tab.select();
        }
    }

    public void addTab(Tab tab, boolean setSelected) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab, setSelected);
        // Before insertion, tabs.size() equals the new tab's index at the end of the list.
        configureTab(tab, tabs.size());
        if (setSelected) {
            tab.select();
        }
    }

    /**
     * Each call returns a new listener tied to this layout, for attaching to a ViewPager.
     */
    public ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new TabPageChangeListener(this);
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * The tab is bound to this layout as its parent, which addTab and removeTab check. It is not
     * shown until it is passed to addTab.
     */
    public Tab newTab() {
        return new Tab(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Under AT_MOST the height becomes min(48dp, offered) exactly. At density 2, an offer of
        // 200px gives 96px and an offer of 60px stays 60px. Under UNSPECIFIED it is exactly 48dp,
        // and EXACTLY passes through unchanged.
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                int maxHeight = dpToPx(DEFAULT_HEIGHT);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)),
                        MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        dpToPx(DEFAULT_HEIGHT), MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes every child view and detaches each model by setting its position to -1.
     */
    public void removeAllTabs() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        removeAllViews();

        Iterator<Tab> i = tabs.iterator();
        while (i.hasNext()) {
            final Tab tab = i.next();
            tab.position = -1;
            i.remove();
        }
    }

    /**
     * Looks the tab up by its stored position. That is only valid while the tab is in this layout.
     */
    public void removeTab(Tab tab) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab does not belong to this TabLayout.");
        }
        removeTabAt(tab.position);
    }

    public void removeTabAt(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final int selectedTabPosition;
        // The selected index is read before renumbering. With nothing selected it counts as 0, so
        // removing tab 0 then selects a tab.
        if (selectedTab != null) {
            selectedTabPosition = selectedTab.position;
        } else {
            selectedTabPosition = 0;
        }

        removeViewAt(position);

        final Tab removedTab = tabs.remove(position);
        if (removedTab != null) {
            removedTab.position = -1;
        }

        final int newTabCount = tabs.size();
        for (int i = position; i < newTabCount; i++) {
            tabs.get(i).position = i;
        }

        // Selection moves only when the removed tab was the selected one. For [A,B,C] with C
        // selected, removing index 2 selects B, and removing index 0 selects the new first tab. An
        // empty list selects null.
        if (selectedTabPosition == position) {
            selectTab(tabs.isEmpty() ? null : tabs.get(Math.max(0, position - 1)));
        }
    }

    /**
     * Picking the current tab again only reports a reselection. Otherwise the views are updated
     * first, the old tab is reported unselected while it is still stored, and the new tab is
     * stored and then reported selected.
     */
    void selectTab(Tab tab) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (selectedTab == tab) {
            if (selectedTab != null && onnTabSelectedListener != null) {
                onnTabSelectedListener.onTabReselected(selectedTab);
            }
        } else {
            // A null tab maps to -1, which clears every view's selected flag.
            final int newPosition = tab != null ? tab.position : -1;
            setSelectedTabView(newPosition);
            if (selectedTab != null && onnTabSelectedListener != null) {
                onnTabSelectedListener.onTabUnselected(selectedTab);
            }
            selectedTab = tab;

            if (selectedTab != null && onnTabSelectedListener != null) {
                onnTabSelectedListener.onTabSelected(selectedTab);
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onnTabSelectedListener) {
        this.onnTabSelectedListener = onnTabSelectedListener;
    }

    /**
     * Changes the colour of the existing tab views only. Tabs created later still take
     * tabTextColor from XML.
     */
    public void setTabTextColor(int color) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TabView child = (TabView) getChildAt(i);
            child.setTextColor(color);
        }
    }

    public interface OnTabSelectedListener {

        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

    }

}
