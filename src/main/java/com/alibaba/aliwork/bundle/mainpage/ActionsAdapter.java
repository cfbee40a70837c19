/*
 * Lists event items in a RecyclerView. Each row shows a name, an image and a status label. The
 * label's icon and text are chosen from the entity's status string and, for events that are under
 * way, from its current and maximum headcount. The three status icons are loaded once in the
 * constructor and shared by all rows. The row count is always the size of `actions`, and
 * `setShowAll` only triggers a rebind of existing rows. `listener` must be set before rows are
 * created, because each holder captures it when it is built.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.workspace.FindActionEntity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alibaba.aliwork.log.AppLogger;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

/**
 * Not thread-safe for `actions`; only `showAll` is volatile.
 */
public final class ActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 是否显示所有事件
     */
    volatile boolean showAll = false;
    /**
     * 进行中的事件图标
     */
    private Drawable ongoingIcon;
    /**
     * 已结束的事件图标
     */
    private Drawable endedIcon;
    /**
     * 已满员的事件图标
     */
    private Drawable fullIcon;
    /**
     * 最新的事件列表
     */
    List<FindActionEntity> actions = new ArrayList<FindActionEntity>();
    /**
     * Read only in `onCreateViewHolder`. Holders that already exist keep whatever value it had
     * when they were built.
     */
    ActionsAdapter.OnItemClickListener listener;
    private LayoutInflater inflater;

    public ActionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // 进行中的事件
        this.ongoingIcon = context.getResources().getDrawable(R.drawable.ic_action_ing);
        // `setCompoundDrawables` draws using the bounds already on the drawable, so without these
        // bounds the icons would have zero size and not show.
        this.ongoingIcon.setBounds(0, 0, this.ongoingIcon.getMinimumWidth(), this.ongoingIcon.getMinimumHeight());
        // 已结束的事件
        this.endedIcon = context.getResources().getDrawable(R.drawable.ic_action_end);
        this.endedIcon.setBounds(0, 0, this.endedIcon.getMinimumWidth(), this.endedIcon.getMinimumHeight());
        // 已满员的事件
        this.fullIcon = context.getResources().getDrawable(R.drawable.ic_action_full);
        this.fullIcon.setBounds(0, 0, this.endedIcon.getMinimumWidth(), this.endedIcon.getMinimumHeight());
    }

    @Override
    public final int getItemCount() {
        return this.actions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The current listener is handed to the holder here. Setting `listener` later has no
        // effect on rows that already exist.
        return new ActionViewHolder(this.inflater.inflate(R.layout.layout_actionitem_v2, parent, false), this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The bounds check skips binding if `actions` has shrunk below a position the RecyclerView
        // still holds.
        if ((viewHolder instanceof ActionViewHolder) && (position < this.actions.size())) {
            ActionViewHolder actionHolder = (ActionViewHolder) viewHolder;
            FindActionEntity entity = this.actions.get(position);
            actionHolder.nameView.setText(entity.getName());
            // The bound index is stored on the holder so that its click handling can report which
            // row was tapped.
            actionHolder.position = position;
            actionHolder.imageView.setImageURI(Uri.parse(entity.getImages()));
            AppLogger.d("Images", "url: " + entity.getImages());
            if (TextUtils.isEmpty(entity.getStatus())) {
                return;
            }
            // A recycled row may have been hidden.
            actionHolder.statusView.setVisibility(View.VISIBLE);
            // The match is exact and case-sensitive. Only "over" and "underway" show a label, and
            // every other non-empty status hides it.
            if (entity.getStatus().equals("over")) {// 已过期
                actionHolder.statusView.setCompoundDrawables(this.endedIcon, null, null, null);
                actionHolder.statusView.setText(R.string.action_statu_over);
            } else if (entity.getStatus().equals("underway")) {
                // A row counts as full only when the maximum is nonzero. For example, current 20
                // with max 20 shows full, current 0 with max 0 shows under way, and current 5 with
                // max 20 shows under way.
                if (entity.getCurrentNum() == entity.getMaxNum() && entity.getMaxNum() != 0) {// 已满员
                    actionHolder.statusView.setCompoundDrawables(this.fullIcon, null, null, null);
                    actionHolder.statusView.setText(R.string.action_statu_full);
                } else {// 进行中
                    actionHolder.statusView.setCompoundDrawables(this.ongoingIcon, null, null, null);
                    actionHolder.statusView.setText(R.string.action_statu_underway);
                }
            } else {// 不显示的状态
                actionHolder.statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示所有事件
     */
    public final void setShowAll(boolean showAll) {
        // Only a real change notifies. The item count does not depend on showAll, so every row is
        // marked changed rather than inserted or removed.
        if (this.showAll != showAll) {
            // Written before notifying, so rows rebound by the notify calls see the new value.
            this.showAll = showAll;
            if (showAll)
                notifyItemRangeChanged(0, actions.size());
            else
                notifyItemRangeChanged(0, actions.size());
        }
    }

    /**
     * Receives the adapter index of the tapped row, not the entity. Callers look it up in
     * `actions` themselves.
     */
    interface OnItemClickListener {
        /**
         * 事件item点击
         */
        void onItemClick(int position);
    }
}
