/*
 * A horizontal strip of clickable text items with thin separators between them, themed from the
 * web resources. The constructor sets density-scaled padding and text size and applies the theme;
 * setItems then rebuilds all children from a list, and a click passes the item's id to the item
 * click listener. Colour and pressed background are stored in fields so that items built later
 * pick them up, and the apply methods also restyle any existing children.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.webview.browser.interfaces.IWebResources;

import java.util.ArrayList;

public class FreeCopyMenu extends LinearLayout {
    private MenuListener listener;
    private ArrayList<MenuItem2> items;
    private int textSize;
    ItemClickListener itemClickListener;
    private int textColor;
    private Drawable itemBackground;
    private Drawable separatorDrawable;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;

    public FreeCopyMenu(Context context) {
        super(context);
        this.items = null;
        this.textSize = 18;
        this.itemClickListener = null;
        this.textColor = -1;
        this.itemBackground = null;
        this.separatorDrawable = null;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding, e.g. density 2.0 gives 24 px horizontal and 20 px
        // vertical padding.
        this.paddingLeft = (int)(12.0F * density + 0.5F);
        this.paddingTop = (int)(10.0F * density + 0.5F);
        this.paddingRight = (int)(12.0F * density + 0.5F);
        this.paddingBottom = (int)(10.0F * density + 0.5F);
        this.marginLeft = 0;
        this.marginTop = 0;
        this.marginRight = 0;
        this.marginBottom = 0;
        this.setOrientation(HORIZONTAL);
        // Runs before any child exists, so here it only stores the text colour, pressed background
        // and separator drawable for setItems.
        this.applyTheme(density);
        // Set after applyTheme and used as a pixel size, e.g. density 3.0 gives (int)51.5 = 51.
        this.textSize = (int)(17.0F * density + 0.5F);
    }

    /**
     * Recolours existing text children; separators are ImageViews and are skipped.
     */
    private void applyTextColor(int color) {
        this.textColor = color;
        int count = this.getChildCount();

        for(int index = 0; index < count; ++index) {
            View child = this.getChildAt(index);
            if(child != null && child instanceof TextView) {
                ((TextView)child).setTextColor(color);
            }
        }

    }

    /**
     * Every child, separators included, gets its own new state list wrapping the one shared
     * background, shown only in the listed state.
     */
    private void applyItemBackground(Drawable background) {
        this.itemBackground = background;
        int count = this.getChildCount();

        for(int index = 0; index < count; ++index) {
            View child = this.getChildAt(index);
            if(child != null) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{16842919}, this.itemBackground);
                child.setBackgroundDrawable(states);
            }
        }

    }

    public final void applyTheme(float density) {
        IWebResources resources = UCMobileWebKit.getInstance().getWebResources();
        // The separator is a single-colour gradient; the pressed background gets a corner radius
        // of 4 dp in pixels.
        this.separatorDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-13421773, -13421773});
        GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-12490271, -14774017});
        pressed.setCornerRadius((float)((int)(4.0F * density + 0.5F)));
        this.applyItemBackground(pressed);
        this.applyTextColor(resources.getColor("freecopymenu_textcolor"));
        this.setBackgroundDrawable(resources.getDrawable("freemenu_background_9"));
    }

    public final void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Requires a non-null list; old children are removed first, so a second call replaces the menu
     * rather than appending to it.
     */
    protected void setItems(ArrayList<MenuItem2> items) {
        this.items = items;
        this.removeAllViews();
        int size = this.items.size();

        for(int index = 0; index < size; ++index) {
            TextView view = new TextView(this.getContext());
            MenuItem2 item = this.items.get(index);
            view.setText(item.getTitle());
            int id = item.getId();
            // The view id carries the item id, which the click handler hands to the listener.
            view.setId(id);
            view.setClickable(true);
            view.setTextColor(this.textColor);
            view.setTextSize(0, (float)this.textSize);
            view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{16842919}, this.itemBackground);
            view.setBackgroundDrawable(states);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Clicks that arrive before a listener is set are dropped.
                    if(FreeCopyMenu.this.itemClickListener != null && clicked != null) {
                        int clickedId = clicked.getId();
                        FreeCopyMenu.this.itemClickListener.onMenuItemClick(clickedId);
                    }

                }
            });
            // Items size to their text; e.g. three items produce five children: item, separator,
            // item, separator, item.
            LayoutParams itemParams = new LayoutParams(-2, -2);
            this.addView(view, itemParams);

            // A separator between items, but not after the last one.
            if (index != size - 1 && this.separatorDrawable != null) {
                ImageView separator = new ImageView(this.getContext());
                separator.setImageDrawable(this.separatorDrawable);
                // Two pixels wide and as tall as the strip, using the margin fields, which are all
                // 0 by default.
                LayoutParams separatorParams = new LayoutParams(2, -1);
                separatorParams.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
                this.addView(separator, separatorParams);
            }
        }

    }
}
