/*
 * Copies styleable ids from the generated R class for the XML attributes of four custom views.
 * Each int[] is the attribute set passed to obtainStyledAttributes, and each int carrying that
 * array's prefix is an index into the TypedArray it returns, so the two must come from the same R.
 */
package com.alibaba.obravex.resource.values;

import com.alibaba.aliwork.R;

/**
 * Resource ids by name, taken from the generated R table.
 */
public final class StyleableRes {
    /**
     * EmotionPanel_pageSize is an index only into a TypedArray obtained with this array; used with
     * another array it reads a different attribute.
     */
    public static final int[] EmotionPanel = R.styleable.EmotionPanel;
    public static final int EmotionPanel_pageSize = R.styleable.EmotionPanel_pageSize;
    public static final int[] IndexView = R.styleable.IndexView;
    public static final int IndexView_hinttext_color = R.styleable.IndexView_hinttext_color;
    public static final int IndexView_hinttext_size = R.styleable.IndexView_hinttext_size;
    public static final int IndexView_hintview_height = R.styleable.IndexView_hintview_height;
    public static final int IndexView_hintview_width = R.styleable.IndexView_hintview_width;
    /**
     * The TabLayout_ indexes below are valid only in a TypedArray obtained with this array.
     */
    public static final int[] TabLayout = R.styleable.TabLayout;
    public static final int TabLayout_tabBackground = R.styleable.TabLayout_tabBackground;
    public static final int TabLayout_tabIconSize = R.styleable.TabLayout_tabIconSize;
    public static final int TabLayout_tabIconSpacing = R.styleable.TabLayout_tabIconSpacing;
    public static final int TabLayout_tabPadding = R.styleable.TabLayout_tabPadding;
    public static final int TabLayout_tabPaddingBottom = R.styleable.TabLayout_tabPaddingBottom;
    public static final int TabLayout_tabPaddingEnd = R.styleable.TabLayout_tabPaddingEnd;
    public static final int TabLayout_tabPaddingStart = R.styleable.TabLayout_tabPaddingStart;
    public static final int TabLayout_tabPaddingTop = R.styleable.TabLayout_tabPaddingTop;
    public static final int TabLayout_tabTextColor = R.styleable.TabLayout_tabTextColor;
    public static final int TabLayout_tabTextSize = R.styleable.TabLayout_tabTextSize;
    /**
     * The TabView_ indexes below are valid only in a TypedArray obtained with this array.
     */
    public static final int[] TabView = R.styleable.TabView;
    public static final int TabView_imageHeight = R.styleable.TabView_imageHeight;
    public static final int TabView_imageWidth = R.styleable.TabView_imageWidth;
    public static final int TabView_selected = R.styleable.TabView_selected;
    public static final int TabView_spacing = R.styleable.TabView_spacing;
    public static final int TabView_src = R.styleable.TabView_src;
    public static final int TabView_tabText = R.styleable.TabView_tabText;
    public static final int TabView_textColor = R.styleable.TabView_textColor;
    public static final int TabView_textSize = R.styleable.TabView_textSize;
}
