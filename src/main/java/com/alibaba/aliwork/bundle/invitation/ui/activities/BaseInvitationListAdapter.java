/*
 * Lays out a RecyclerView as one header row at position 0, the items at positions 1 to n, and a
 * progress row at n + 1 while loadingMore is true. Only item rows are wrapped by the swipe-menu
 * base class. onBindViewHolder unwraps them again before binding. Subclasses fill the header and
 * the rows and mark an item accepted. The activity and the presenter callbacks change items and
 * loadingMore directly and then issue the notify calls themselves.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.ui.component.swipemenu.RecyclerViewSwipeManager;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuAdapter;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInvitationListAdapter<T> extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_HEADER = 3;
    private LayoutInflater inflater;

    protected final Context context;
    BaseInvitationListAdapter.OnItemClickListener itemClickListener;
    List<T> items = new ArrayList<>();
    /**
     * Set either through setLoadingMore, which also notifies the progress row, or directly by the
     * activity before a full redraw.
     */
    volatile boolean loadingMore = false;

    BaseInvitationListAdapter(Context context, RecyclerViewSwipeManager swipeManager) {
        super(context, swipeManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // With 5 items this gives 6 rows (7 while loading more). With 0 items it gives 0, so no
        // header is shown, or 2 (header plus progress) while loading.
        int size = items.size();
        if (loadingMore) {
            size += 2;
        } else {
            size = size > 0 ? size + 1 : 0;
        }
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 5 items, position 0 is the header, positions 1 to 5 are items, and position 6 is
        // the progress row.
        return position == 0 ? TYPE_HEADER : isDataPosition(position) ? TYPE_NORMAL : TYPE_PROGRESS;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        RecyclerView.ViewHolder holder;
        if (type == TYPE_PROGRESS) {
            holder = new ProgressViewHolder(inflater.inflate(LayoutIds.view_list_progress, viewGroup, false));
        } else if (type == TYPE_HEADER) {
            holder = new HeaderViewHolder2(inflater.inflate(LayoutIds.view_list_header, viewGroup, false));
        } else {
            CompInvitationViewHolder compInvitationViewHolder = new CompInvitationViewHolder(
             inflater.inflate(LayoutIds.view_invitation_list_item, viewGroup, false), context, itemClickListener);
            // Only item rows get the swipe-menu wrapper; the header and progress rows cannot be
            // swiped.
            holder = wrapViewHolder(compInvitationViewHolder, type);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // Unwraps the swipe-menu holder so the instanceof checks see the row's own holder.
        RecyclerView.ViewHolder holder = getContentViewHolder(viewHolder);
        if (holder instanceof CompInvitationViewHolder && isDataPosition(position)) {
            bindItem((CompInvitationViewHolder) holder, items.get(position - 1), position);
        } else if (!(holder instanceof ProgressViewHolder) && holder instanceof HeaderViewHolder2) {
            bindHeader((HeaderViewHolder2) holder);
        }
    }

    protected abstract void bindHeader(HeaderViewHolder2 holder);

    protected abstract void bindItem(CompInvitationViewHolder holder, T item, int position);

    protected abstract void markAccepted(T t);

    /**
     * Does nothing when the flag is unchanged. The progress row sits at index items.size() + 1,
     * after the header and the last item.
     */
    public final void setLoadingMore(boolean loading) {
        if (loadingMore != loading) {
            loadingMore = loading;
            if (loading) {
                notifyItemInserted(items.size() + 1);
            } else {
                notifyItemRemoved(items.size() + 1);
            }
        }
    }

    /**
     * Counts only items, excluding the header and progress rows.
     */
    public final int getDataCount() {
        return items.size();
    }

    /**
     * True for positions 1 to items.size(). For example, with 5 items, positions 1 to 5.
     */
    final boolean isDataPosition(int position) {
        return position > 0 && position < items.size() + 1;
    }

    public final T getItem(int position) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        return isDataPosition(position) ? items.get(position - 1) : null;
    }

    /**
     * Header and progress positions are ignored. markAccepted sees the item before its row is
     * dropped.
     */
    public final void removeItem(int position) {
        T item = getItem(position);
        if (item != null) {
            markAccepted(item);
            notifyItemChanged(position);
        }
    }

    /**
     * Implemented by the list activity, which receives the clicked row's adapter position.
     */
    interface OnItemClickListener {

        void onAcceptBtnClick(int position);
    }
}
