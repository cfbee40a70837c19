/*
 * Adapter for the paged team member list. Rows 0 to teamers.size() - 1 are members; while loading
 * is true, one footer row follows them, and setLoading inserts or removes it with a single item
 * notification. Member rows show an avatar, the name with an optional nickname and the position.
 * Team leaders other than currentEmployeeId also get a team detail icon. Icon and row clicks go to
 * itemClickListener. OrganizationActivity replaces or extends teamers and sets currentEmployeeId
 * from the report line.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;
import com.alibaba.aliwork.bundle.personprofile.DimenResources;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;

import java.util.ArrayList;
import java.util.List;

public final class TeamItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTeamItemClickListener {
        void onItemClicked(View view, TeamerEntity teamerEntity);
    }

    /**
     * Replaced or appended to by OrganizationActivity, which may put in the list object it was
     * given.
     */
    List<TeamerEntity> teamers;

    OnTeamItemClickListener itemClickListener;

    /**
     * Employee selected in the report line; that member's row hides the team detail icon.
     */
    long currentEmployeeId;

    private Context context;

    private LayoutInflater inflater;


    /**
     * True while a next page is requested. It adds the footer row and stops LoadMoreScrollListener
     * from asking again.
     */
    volatile boolean loading = false;

    public TeamItemAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        teamers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // 10 members while loading give 11 rows, the last one being the footer.
        return loading ? teamers.size() + 1 : teamers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a member row; type 2 is the footer at index teamers.size().
        return position < teamers.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new TeamerViewHolder(inflater.inflate(LayoutIds.layout_organization_teamerlist, parent, false))
                : new LoadingViewHolder(inflater.inflate(LayoutIds.layout_team_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamerViewHolder && position < teamers.size()) {
            TeamerViewHolder viewHolder = (TeamerViewHolder) holder;
            TeamerEntity teamer = teamers.get(position);

            String name = teamer.getName();

            Drawable drawable; //设置头像默认显示的图片
            // An empty name falls back to the default avatar. Otherwise the avatar is a circle
            // showing the name's initial, in a color picked from the name.
            if (TextUtils.isEmpty(name)) {
                drawable = context.getResources().getDrawable(AvatarHelper.getDefaultAvatarRes());
            } else {
                //根据姓名生成头像背景图显示
                if (viewHolder.avatarDrawable == null) {
                    // The drawable is stored on the holder and reused on each rebind, so a holder
                    // creates at most one.
                    viewHolder.avatarDrawable = new CircleTextDrawable();
                }
                viewHolder.avatarDrawable.setCircleColor(AvatarHelper.pickColor(name));
                viewHolder.avatarDrawable.setText(AvatarHelper.getInitial(name), context.getResources().getDimensionPixelSize(DimenResources.Text_Small));
                drawable = viewHolder.avatarDrawable;
            }
            // The chosen drawable and the preview URL, passed through withZoom300, go to the
            // avatar view together.
            viewHolder.avatarView.setAvatarInfo(drawable, AvatarHelper.withZoom300(teamer.getAvatarPreViewUrl()));

            if (!TextUtils.isEmpty(teamer.getNickName())) {
                // Name A with nickname B shows as A(B).
                viewHolder.nameView.setText(String.format("%s(%s)", teamer.getName(), teamer.getNickName()));
            } else {
                viewHolder.nameView.setText(teamer.getName());
            }

            String positionName = teamer.getPosition();
            // An empty position is hidden. A non-empty one is made visible again, since a recycled
            // holder may have hidden it.
            if (TextUtils.isEmpty(positionName)) {
                viewHolder.positionView.setVisibility(View.GONE);
            } else {
                viewHolder.positionView.setVisibility(View.VISIBLE);
                viewHolder.positionView.setText(positionName);
            }

            //如果不是当前人员且是主管，显示团队详情icon
            if (currentEmployeeId != teamer.getEmpId() && teamer.isTeamleader()) {
                viewHolder.teamDetailIcon.setVisibility(View.VISIBLE);
                viewHolder.teamDetailIcon.setOnClickListener(new TeamDetailClickListener(this, teamer));
            } else {
                viewHolder.teamDetailIcon.setVisibility(View.GONE);
            }

            // The enter icon and the whole row get separate handlers. TeamItemClickListener treats
            // both as profile clicks, because only the team detail icon's id is handled
            // differently.
            if (itemClickListener != null) {
                viewHolder.enterIcon.setOnClickListener(new EnterClickListener(this, teamer));
                viewHolder.itemView.setOnClickListener(new TeamerRowClickListener(this, teamer));
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The footer is made visible on every bind.
            loadingViewHolder.itemView.setVisibility(View.VISIBLE);
        }

    }

    public void setLoading(boolean show) {
        // Does nothing when the value is unchanged, so repeated calls never insert or remove the
        // footer twice.
        if (this.loading != show) {
            this.loading = show;
            if (loading) {
                // The footer's index is teamers.size(), so teamers must not change between this
                // notification and the matching one.
                notifyItemInserted(teamers.size());
            } else {
                notifyItemRemoved(teamers.size());
            }
        }

    }
}
