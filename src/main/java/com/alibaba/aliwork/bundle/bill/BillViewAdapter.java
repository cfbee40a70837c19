/*
 * Displays bill groups in a RecyclerView, one row per inner list of `groups`, so the row count is
 * the number of groups and not the number of bills. Each row holder is built with a reference back
 * to this adapter and is bound to its whole group. The screen width is read once when the adapter
 * is built, and `setLayoutWidth` sizes row layouts from it. Callers set `itemClickListener` to
 * receive detail and pay clicks for a single bill.
 */
package com.alibaba.aliwork.bundle.bill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.aliwork.bundle.workspace.BillEntity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alibaba.aliwork.util.AppSettings;
import com.alibaba.aliwork.util.DisplayUtil;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public final class BillViewAdapter extends RecyclerView.Adapter {
    public OnItemClickListener itemClickListener;
    /**
     * 最新的账单列表
     */
    public List<List<BillEntity>> groups = new ArrayList<List<BillEntity>>();
    /**
     * Kept for dp conversion in `setLayoutWidth`.
     */
    Context context;
    int screenWidth;
    BillViewHelper helper;

    public BillViewAdapter(Context context) {
        this.context = context;
        // Read once here, so a later change in `AppSettings` does not reach an adapter that
        // already exists.
        screenWidth = AppSettings.getInstance().screenWidth;
        helper = new BillViewHelper(context);
    }

    /**
     * 布局宽度为屏幕宽度减去边距
     */
    void setLayoutWidth(LinearLayout layout, boolean narrow) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (narrow) {
            // The narrow case subtracts 32 dp and the other case 28 dp, so a narrow layout ends up
            // 4 dp narrower.
            layoutParams.width = screenWidth - DisplayUtil.dpToPx(context, 32);
        } else {
            layoutParams.width = screenWidth - DisplayUtil.dpToPx(context, 28);
        }
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public final int getItemCount() {
        return groups.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The adapter passes itself in, so the holder can reach `screenWidth`, `helper` and the
        // listener.
        return new BillItemViewHolder(this, R.layout.layout_bill_recyclerview, parent);
    }

    /**
     * When binding ,get data from viewholder's postion
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BillViewHolder) holder).bind(groups.get(position));
    }

    /**
     * callback methods of item View operation
     */
    public interface OnItemClickListener {
        void onItemDetailClick(BillEntity bill);

        void onItemPayClick(BillEntity bill);
    }
}
