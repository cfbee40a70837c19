/*
 * Binds a list of ActionInfoEntity items into a RecyclerView, one row per entry. Each row is
 * inflated from the action item layout through the fragment's activity, and its
 * ActionItemViewHolder gets the entry's icon URL, name and description. The list is held by
 * reference, so its size and contents at bind time decide what is shown.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.event.ActionInfoEntity;

import java.util.List;

final class ActionItemAdapter extends RecyclerView.Adapter<ActionItemViewHolder> {

    private List<ActionInfoEntity> actionList;

    final MainPageFragment pageFragment;

    public ActionItemAdapter(MainPageFragment pageFragment, List actionList) {
        this.pageFragment = pageFragment;
        this.actionList = actionList;
    }

    @Override
    public int getItemCount() {
        return actionList.size();
    }

    @Override
    public ActionItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the layout params of the row root are resolved against it.
        final View view = LayoutInflater.from(pageFragment.getActivity()).inflate(LayoutIds.layout_actionitem, viewGroup, false);
        return new ActionItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ActionItemViewHolder viewHolder, int pos) {
        final ActionInfoEntity actionInfo = actionList.get(pos);
        viewHolder.iconView.setImageURI(Uri.parse(actionInfo.url));
        viewHolder.nameView.setText(actionInfo.actionName);
        viewHolder.descView.setText(actionInfo.actionDes);
    }
}
