/*
 * Adapter for the colleague result list with two row kinds: type 1 for each entity in items, and
 * type 2 for a single loading footer that exists only while loading is true. The activity replaces
 * or appends items and then calls notifyDataSetChanged, while setLoading adds or removes the
 * footer with targeted notifications. Binding builds an initial-letter avatar from the name, sets
 * the zoomed avatar URL, and attaches fresh click listeners that forward to itemClickListener.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.bundle.personprofile.DimenResources;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.search.service.domain.SearchResEntity;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so the activity can append pages directly; setData can replace it with the
     * caller's own list instance.
     */
    List<SearchResEntity> items = new ArrayList<SearchResEntity>();
    PersonSearchActivity.OnSearchItemClickListener itemClickListener;
    /**
     * When true, one extra footer row follows the results.
     */
    volatile boolean loading = false;
    private LayoutInflater inflater;
    private Context context;

    public SearchResultAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // For example, 20 items while loading gives 21 rows, and the last one is the footer.
        return (loading) ? (items.size() + 1) : (items.size());
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions below items.size() are results; the only other position, items.size(), is the
        // footer.
        return position < items.size() ? 1 : 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建用于承载结果的View
        if (viewType == 1) {
            View view = inflater.inflate(LayoutIds.person_search_item, parent, false);
            return new SearchResultViewHolder(this, view);
        } else {
            View view = inflater.inflate(LayoutIds.layout_search_loading, parent, false);
            return new LoadingViewHolder(this, view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A result row is bound only when both the holder type and the position agree.
        if (holder instanceof SearchResultViewHolder && position < items.size()) {
            SearchResultViewHolder resultViewHolder = (SearchResultViewHolder) holder;

            // 填充布局的内容
            SearchResEntity bean = items.get(position);
            String name = bean.getName();
            Drawable photoDrawable;
            // The default avatar resource is used when there is no name to take an initial from.
            if (TextUtils.isEmpty(name)) { // 显示默认图片
                photoDrawable = context.getResources().getDrawable(AvatarHelper.getDefaultAvatarRes());
            } else { // 用用户名生成文字头像
                // The drawable is created once per holder and reused when the holder is rebound to
                // another person.
                if (null == resultViewHolder.avatarDrawable) { // 刚开始，还需要初始化
                    resultViewHolder.avatarDrawable = new CircleTextDrawable();
                }
                resultViewHolder.avatarDrawable
                        .setText(AvatarHelper.getInitial(name), context.getResources().getDimensionPixelSize(DimenResources.Text_Small));
                resultViewHolder.avatarDrawable.setCircleColor(AvatarHelper.pickColor(name));
                photoDrawable = resultViewHolder.avatarDrawable;
            }

            String url = AvatarHelper.withZoom300(bean.getAvatar());

            resultViewHolder.avatarView.setAvatarInfo(photoDrawable, url);
            // New listeners are attached on each bind. They read the position at click time, so a
            // recycled holder still reports its current entity.
            resultViewHolder.phoneButton.setOnClickListener(new ResultItemClickListener(this, holder));
            resultViewHolder.itemView.setOnClickListener(new ResultActionClickListener(this, holder));

            // 填充其他内容
            resultViewHolder.nameView.setText(bean.getName());
            resultViewHolder.accountView.setText("(" + bean.getAccount() + ")");
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The footer is made visible every time it is bound.
            loadingViewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-null list is adopted as is, not copied, while null empties the current list. The
     * caller is responsible for the change notification.
     */
    public final void setData(List<SearchResEntity> data) {
        if (null != data) {
            items = data;
        } else {
            items.clear();
        }
    }

    /**
     * Acts only on a real change, so repeated true calls do not insert a second footer. The footer
     * sits at items.size() at the time of the call; with 20 items it is inserted or removed at
     * position 20.
     */
    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (loading) {
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }
}
