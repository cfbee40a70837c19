/*
 * Adapts message items to swipe-menu rows and adds a trailing progress row while the next page
 * loads. Content holders are wrapped by wrapViewHolder and unwrapped with getContentViewHolder at
 * bind time. Outside the system list, each message may get its company's short name appended,
 * looked up through the AffiliationService global service. MessageListActivity drives items and
 * loadingMore.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.message.LayoutRes;
import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.message.ui.MessageDateFormatter;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.ui.component.swipemenu.RecyclerViewSwipeManager;
import com.alibaba.aliwork.ui.component.swipemenu.SwipeMenuAdapter;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.ArrayList;
import java.util.List;

public final class MessageListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private LayoutInflater inflater;
    private MessageDateFormatter dateFormatter;

    List<MessageListItem> items = new ArrayList<MessageListItem>();
    volatile boolean loadingMore = false;
    boolean isSystemList = false;

    OnItemClickListener itemClickListener;

    private final AffiliationService affiliationService;
    /**
     * Computed once at construction, so changes to the company count afterwards are not seen.
     */
    private final boolean multiCompany;

    MessageListAdapter(Context ctx, RecyclerViewSwipeManager swipeManager) {
        super(ctx, swipeManager);
        inflater = LayoutInflater.from(ctx);
        dateFormatter = new MessageDateFormatter(ctx);
        affiliationService = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        multiCompany = affiliationService.getWorkingCompanyCount() > 1;
    }

    @Override
    public final int getItemCount() {
        // For example, 20 items while loading give 21 rows, and the last one is the footer.
        return loadingMore ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < items.size() ? 1 : 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new MessageListLoadingViewHolder(inflater.inflate(LayoutRes.view_list_progress, parent, false));
        } else {
            MessageListViewHolder basicViewHolder = new MessageListViewHolder(inflater.inflate(LayoutRes.view_message_list_item, parent, false), itemClickListener);
            // Only content rows are wrapped for the swipe menu. The progress row is returned
            // unwrapped.
            return wrapViewHolder(basicViewHolder, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The wrapped holder is unwrapped to reach the holder created in onCreateViewHolder.
        RecyclerView.ViewHolder hld = getContentViewHolder(holder);
        if (hld instanceof MessageListViewHolder && position < items.size()) {
            MessageListItem item = items.get(position);
            MessageListViewHolder viewHolder = (MessageListViewHolder) hld;
            viewHolder.position = position;
            if (TextUtils.isEmpty(item.getTitle())) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(item.getTitle());
            }

            viewHolder.dateView.setText(dateFormatter.formatTime(item.getEventDate()));

            // The company suffix is added when the list is not the system list and either the user
            // works for more than one company or the message's company differs from the current
            // one. Only this branch passes the content through Html.fromHtml, so markup is
            // rendered here and shown as plain text in the other branch.
            if (!isSystemList && (multiCompany || item.getCompanyId() != affiliationService.getCurCompanyId())) {
                String compName = affiliationService.getCompanyShortName(item.getCompanyId());
                if (TextUtils.isEmpty(compName)) {
                    // An empty short name falls back to a default company string.
                    compName = context.getString(Strings.message_default_company_name);
                }
                String compInfo = context.getString(Strings.message_company_info, compName);
                viewHolder.msgView.setText(Html.fromHtml(item.getContent() + compInfo));
            } else {
                viewHolder.msgView.setText(item.getContent());
            }
        } else if (hld instanceof MessageListLoadingViewHolder) {
            ((MessageListLoadingViewHolder) hld).progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void setLoadingMore(boolean loadingMore) {
        // Notifies only on a real change, so repeated calls add no extra notifications. The footer
        // is inserted or removed at index items.size(); with 20 items that is index 20. Call this
        // before changing items, so the index still points at the footer.
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore;
            if (this.loadingMore) {
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    public final MessageListItem getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }
}
