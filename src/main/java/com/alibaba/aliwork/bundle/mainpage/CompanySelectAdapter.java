/*
 * Lists companies for switching in a RecyclerView, followed by one trailing add-company row. Each
 * company row shows its short name, in one color when its id equals currentCompanyId and another
 * otherwise. The last row shows the add-company string and hides its underline. Every bound row
 * gets a CompanySelectItemClickListener that passes the click to the itemClickListener field set
 * from outside.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.workspace.Colors;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;

import java.util.List;

final class CompanySelectAdapter extends RecyclerView.Adapter<CompanySelectViewHolder> {

    List<CompanyEntity> companies;

    long currentCompanyId;

    private Context context;
    /**
     * 外部事件监听
     */
    MainPageFragment.OnRecyclerItemClickLitener itemClickListener;

    /**
     * Number of company rows; it stays 0 when the list passed in is null.
     */
    int count = 0;

    /**
     * When companies is null none of the fields are set, context included, and count stays 0.
     */
    CompanySelectAdapter(Context context, List<CompanyEntity> companies, long currentCompanyId) {
        if (companies != null) {
            this.companies = companies;
            this.context = context;
            this.count = this.companies.size();
            this.currentCompanyId = currentCompanyId;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for adding a company. For example, 3 companies give 4 rows: positions 0 to
        // 2 are companies and position 3 is the add row.
        return count + 1;
    }

    @Override
    public CompanySelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.layout_change_company_item, viewGroup, false);
        CompanySelectViewHolder viewHolder = new CompanySelectViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompanySelectViewHolder viewHolder, int pos) {
        // Text and underline are skipped when the row has no content view, but the click listener
        // below is still set.
        if (viewHolder.contentView != null) {
            if (pos < count) {
                CompanyEntity netCompany = companies.get(pos);
                viewHolder.contentView.setText(netCompany.getShortName());
                if (netCompany.getCompanyId() == currentCompanyId) {
                    viewHolder.contentView.setTextColor(context.getResources().getColor(
                            Colors.elm_v1));
                } else {
                    viewHolder.contentView.setTextColor(context.getResources().getColorStateList(
                            Colors.dim_gray));
                }
            } else {
                viewHolder.contentView.setText(context.getResources().getString(
                        StringIds.add_company) + " +");
            }
            if (pos == count) {
                viewHolder.underlineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.underlineView.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.itemView.setOnClickListener(new CompanySelectItemClickListener(this, viewHolder));
    }

}
