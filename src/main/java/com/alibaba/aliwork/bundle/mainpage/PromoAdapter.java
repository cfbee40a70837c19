/*
 * Shows advert entries in a RecyclerView. Each row gets an image with rounded corners and a title,
 * and `getAdvertise` maps a row index back to its entry. The row count is always the size of
 * `advertises`. `listener` is read only when holders are created, so it has to be set before the
 * first rows are built.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

public final class PromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 广告页列表数据
     */
    List<AdvertiseInfoEntity> advertises = new ArrayList();
    PromoAdapter.OnItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public PromoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.advertises.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The listener value is captured here. Assigning `listener` later does not reach holders
        // that already exist.
        return new PromoItemViewHolder(this.inflater.inflate(R.layout.layout_promoitem, parent, false),
                this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Binding is skipped if the list has shrunk below a position the RecyclerView still holds.
        if ((viewHolder instanceof PromoItemViewHolder) && (position < this.advertises.size())) {
            PromoItemViewHolder promoHolder = (PromoItemViewHolder) viewHolder;
            AdvertiseInfoEntity advertise = this.advertises.get(position);
            // The corner radius is 3 dp converted to pixels and rounded by adding 0.5 before
            // truncating. At density 2.0 this gives 6.5, which becomes 6 px. At density 1.5 it
            // gives 5.0, which becomes 5 px.
            promoHolder.imageView.setImageURLCornersRadius(Uri.parse(advertise.getUrl()),
                    (int) (3.0F * this.context.getResources().getDisplayMetrics().density + 0.5F));
            promoHolder.titleView.setText(advertise.getTitle());
            // The bound index is stored on the holder so its click handling can report the row,
            // which `getAdvertise` then maps back to its entry.
            promoHolder.position = position;
        }
    }

    public final AdvertiseInfoEntity getAdvertise(int position) {
        // Any index below 0 or at or past the size returns null instead of throwing, so callers
        // must check the result for null.
        if ((position >= 0) && (position < this.advertises.size())) {
            return this.advertises.get(position);
        }
        return null;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
