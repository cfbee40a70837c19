/*
 * Turns the two invitation lists into RecyclerView rows. getItemViewType classifies a position,
 * onCreateViewHolder inflates a header, home or invitation row for that type, and onBindViewHolder
 * fills it. Every lookup maps positions the same way: company indexes first, park indexes after
 * them, and the last position is the home row. The two lists are package-visible and filled from
 * outside, so whoever changes them must notify the adapter.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.workspace.Colors;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The valid company invitations, then the valid park invitations, then a row that opens home.
 * Each list starts with a null that stands for its header row, so adapter positions index the
 * company list first and the park list after it.
 */
final class ValidInvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder. Company and
     * park rows share the same row layout.
     */
    private static final int TYPE_COMPANY = 1;
    private static final int TYPE_PARK = 2;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_HOME = 4;

    interface OnItemClickListener {
        void onAcceptBtnClick(int position);
    }

    final List<CompInvitation> compInvitations = new ArrayList<CompInvitation>();
    final List<ParkInvitation> parkInvitations = new ArrayList<ParkInvitation>();
    OnItemClickListener itemClickListener;
    private final Context context;
    private final LayoutInflater inflater;

    ValidInvitationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the home row, so even with both lists empty there is one row. Example: 3
        // company entries (a header and two invitations) and 2 park entries give 6 rows, positions
        // 0 to 5, with home at 5.
        return compInvitations.size() + parkInvitations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because the last position has no entry in either list.
        if (position == getItemCount() - 1) {
            return TYPE_HOME;
        }
        // Example with 3 company and 2 park entries: position 4 reads parkInvitations.get(1).
        Object item = position < compInvitations.size() ? compInvitations.get(position)
                : parkInvitations.get(position - compInvitations.size());
        if (item == null) {
            return TYPE_HEADER;
        }
        // A non-null entry takes its type from the list it came from.
        return position < compInvitations.size() ? TYPE_COMPANY : TYPE_PARK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder2(inflater.inflate(LayoutIds.view_list_header, parent, false));
        } else if (viewType == TYPE_HOME) {
            View view = inflater.inflate(LayoutIds.view_list_header, parent, false);
            HeaderViewHolder2 header = new HeaderViewHolder2(view);
            // The home row reuses the header layout with a fixed label. The header holder here
            // only sets that text, and the returned HomeLinkViewHolder wraps the same view.
            header.headerText.setText(com.alibaba.smartoa.R.string.invitation_enter_home);
            return new HomeLinkViewHolder(view);
        }
        return new ValidInvitationViewHolder(inflater.inflate(LayoutIds.view_invitation_list_item, parent, false),
                itemClickListener, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder2) {
            ((HeaderViewHolder2) holder).headerText.setText(position < compInvitations.size()
                    ? StringIds.company_invitation_info : StringIds.park_invitation_info);
        } else if (holder instanceof ValidInvitationViewHolder) {
            ValidInvitationViewHolder row = (ValidInvitationViewHolder) holder;
            // Stored again on every bind, since a recycled holder can come back at a different
            // position.
            row.position = position;
            CompInvitation comp = getCompInvitation(position);
            // getCompInvitation is non-null only for company rows, so any other invitation row
            // belongs to the park list.
            if (comp != null) {
                bindRow(row, comp.getCompanyName(), comp.getStatus(), comp.getDaysExpired());
            } else {
                ParkInvitation park = parkInvitations.get(position - compInvitations.size());
                String cityName = park.getCityName();
                // Joins city and campus with no separator, the same way the detail screen does.
                bindRow(row, TextUtils.isEmpty(cityName) ? park.getCampusName() : cityName + park.getCampusName(),
                        park.getStatus(), park.getExpiredDays());
            }
        }
    }

    /**
     * Status "1" shows the accepted mark; otherwise the days left and the accept button, disabled
     * once expired.
     */
    private void bindRow(ValidInvitationViewHolder row, String name, String status, long daysLeft) {
        row.companyNameView.setText(name);
        // Separators are set on every bind, because the holder may have been recycled from another
        // row.
        row.fullTopSeparator.setVisibility(View.GONE);
        row.fullBottomSeparator.setVisibility(View.GONE);
        row.bottomSeparator.setVisibility(View.VISIBLE);
        if ("1".equals(status)) {
            row.companyNameView.setTextColor(context.getResources().getColor(Colors.mortar));
            row.expireDateView.setVisibility(View.GONE);
            row.acceptedView.setVisibility(View.VISIBLE);
            row.acceptButton.setVisibility(View.GONE);
        } else {
            row.expireDateView.setVisibility(View.VISIBLE);
            row.acceptedView.setVisibility(View.GONE);
            row.acceptButton.setVisibility(View.VISIBLE);
            // Example: 3 days left enables the name, date and button and shows the date text
            // formatted with 3. Zero days shows the expired text with all three disabled.
            boolean valid = daysLeft > 0;
            row.companyNameView.setEnabled(valid);
            row.expireDateView.setEnabled(valid);
            row.acceptButton.setEnabled(valid);
            if (valid) {
                row.expireDateView.setText(context.getString(StringIds.company_invitation_date, daysLeft));
            } else {
                row.expireDateView.setText(StringIds.company_invitation_expired);
            }
        }
    }

    /**
     * The company invitation at an adapter position, or null for any other row.
     */
    CompInvitation getCompInvitation(int position) {
        // Negative, park and home positions return null instead of throwing. A header position
        // returns its own null entry.
        return position >= 0 && position < compInvitations.size() ? compInvitations.get(position) : null;
    }

    ParkInvitation getParkInvitation(int position) {
        // Example with 3 company entries: position 4 gives index 1. Positions below 3 give a
        // negative index and return null.
        int index = position - compInvitations.size();
        return index >= 0 && index < parkInvitations.size() ? parkInvitations.get(index) : null;
    }

    void refreshItem(int position) {
        // Only redraws the row. The caller must already have changed the data at that position.
        notifyItemChanged(position);
    }

    void acceptParkInvitation(int position) {
        ParkInvitation invitation = getParkInvitation(position);
        if (invitation != null) {
            // Marks the invitation accepted in place, then redraws the row, which bindRow now
            // shows with the accepted mark. Header and out-of-range positions give null and change
            // nothing.
            invitation.setStatus("1");
            notifyItemChanged(position);
        }
    }
}
