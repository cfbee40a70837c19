package com.alibaba.aliwork.ui.component.swipemenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of adapters whose rows carry a swipe menu: wrapViewHolder puts a row into a layout with
 * the menu that the manager's creator makes for its view type.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    public final SwipeHelper swipeHelper;
    private final RecyclerViewSwipeManager swipeManager;

    protected SwipeMenuAdapter(Context context, RecyclerViewSwipeManager swipeManager) {
        this.context = context;
        this.swipeManager = swipeManager;
        this.swipeHelper = swipeManager.swipeHelper;
    }

    protected final RecyclerView.ViewHolder wrapViewHolder(RecyclerView.ViewHolder holder, int viewType) {
        final SwipeMenu menu = new SwipeMenu(context, viewType);
        if (swipeManager.swipeMenuCreator != null) {
            swipeManager.swipeMenuCreator.create(menu);
        }
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        final SwipeMenuLayout layout = new SwipeMenuLayout(context, holder.itemView, menuView);
        final SwipeMenuViewHolder wrapper = new SwipeMenuViewHolder(layout, holder);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setText(item.title);
            button.setTextColor(item.titleColor);
            button.setBackgroundColor(item.background);
            button.setGravity(Gravity.CENTER);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeHelper.reset();
                    if (swipeManager.menuItemClickListener != null) {
                        swipeManager.menuItemClickListener.onMenuItemClick(
                                wrapper.getAdapterPosition(), menu, index);
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wrapper;
    }

    /**
     * The adapter's own holder of a row, whether or not the row was wrapped.
     */
    protected final RecyclerView.ViewHolder getContentViewHolder(RecyclerView.ViewHolder holder) {
        return holder instanceof SwipeMenuViewHolder ? ((SwipeMenuViewHolder) holder).contentHolder : holder;
    }
}
