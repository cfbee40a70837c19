/*
 * Shows up to three WheelViews, one per SelectorAdapter level, each read through its own
 * SelectorWheelAdapter. Scrolling a wheel stores the new index with adapter.setSelectIndex. Each
 * deeper level for which shouldChangeItem returns true is then reloaded and reset to its default
 * index. Done passes adapter.getSelectIndex() to selectListener, and cancel or the backdrop calls
 * its onCancel. The adapter may be set before or after attach; after attach, refresh reloads the
 * wheels.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.ui.widget.wheel.OnWheelChangedListener;
import com.alibaba.aliwork.ui.widget.wheel.WheelView;

/**
 * selector with 1-3 level
 */
public final class ActionSheetSelector extends ActionSheet implements
        OnWheelChangedListener {

    private SelectorAdapter adapter;

    /**
     * Fixed at three, matching the three wheel ids in the layout; levels past the adapter's
     * maximum are hidden.
     */
    private WheelView wheelViews[] = new WheelView[3];

    private SelectorWheelAdapter wheelAdapters[] = new SelectorWheelAdapter[3];

    private View headerView;

    private View bodyView;

    /**
     * Optional start index per level. Levels past its length use the adapter's default index.
     */
    private int selectedIndexes[];

    /**
     * Read only in createContentView, so weight changes must come before attach. For example,
     * setFirstWeight(2) gives the first wheel half the width when all three wheels show.
     */
    private int[] weights = { 1, 1, 1 };
    public TextView cancelButton;

    private TextView doneButton;

    public TextView titleView;

    /**
     * Set at the end of createContentView. setAdapter and refresh check it because wheelAdapters
     * only exist after that.
     */
    public boolean initialized = false;

    private boolean animateChanges = false;

    private SelectorWheelAdapter createWheelAdapter(Context context, int level) {
        SelectorWheelAdapter wheelAdapter = new SelectorWheelAdapter(context, level);
        // Stays null when attach runs before setAdapter; setAdapter fills it in later.
        if (null != adapter) {
            wheelAdapter.dataSource = adapter;
        }
        return wheelAdapter;
    }

    @Override
    protected View createContentView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet_selector, parent, false);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        doneButton = (TextView) rootView.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);

        headerView = rootView.findViewById(R.id.rl_header);

        wheelViews[0] = (WheelView) rootView.findViewById(R.id.wv_first_selector);
        wheelAdapters[0] = createWheelAdapter(context, 0);
        wheelViews[0].setViewAdapter(wheelAdapters[0]);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wheelViews[0].getLayoutParams();
        lp.weight = weights[0];
        wheelViews[0].setLayoutParams(lp);
        wheelViews[1] = (WheelView) rootView.findViewById(R.id.wv_second_selector);
        wheelAdapters[1] = createWheelAdapter(context, 1);
        wheelViews[1].setViewAdapter(wheelAdapters[1]);
        lp = (LinearLayout.LayoutParams) wheelViews[1].getLayoutParams();
        lp.weight = weights[1];
        wheelViews[1].setLayoutParams(lp);

        wheelViews[2] = (WheelView) rootView.findViewById(R.id.wv_third_selector);
        wheelAdapters[2] = createWheelAdapter(context, 2);
        wheelViews[2].setViewAdapter(wheelAdapters[2]);
        lp = (LinearLayout.LayoutParams) wheelViews[2].getLayoutParams();
        lp.weight = weights[2];
        wheelViews[2].setLayoutParams(lp);

        bodyView = rootView.findViewById(R.id.ll_body);

        // Change listeners are added only after this, so the starting setCurrentItem calls cannot
        // reach onChanged.
        refreshWheels();

        wheelViews[0].addChangingListener(this);
        wheelViews[1].addChangingListener(this);
        wheelViews[2].addChangingListener(this);
        initialized = true;
        return rootView;
    }

    private void refreshWheels() {
        if (adapter != null) {
            int count = getLevelCount();
            int len = selectedIndexes == null ? 0 : selectedIndexes.length;
            for (int i = 0; i < count; i++) {
                wheelViews[i].setVisibility(View.VISIBLE);
                // The item count is reloaded before the position is set. For example, with
                // maxLevel 2 and selectedIndexes {3}, wheel 0 starts at 3, wheel 1 at its default,
                // and wheel 2 is GONE.
                wheelAdapters[i].notifyDataChanged();
                wheelViews[i].setCurrentItem(i < len ? selectedIndexes[i] : adapter.getDefaultSelectIndex(i));
            }

            for (int i = count; i < 3; i++) {
                wheelViews[i].setVisibility(View.GONE);
            }
        }
    }

    private int getLevelCount() {
        // The cap keeps wheel indexes in bounds for adapters that report more than three levels.
        return Math.min(adapter.getMaxLevel(), 3);
    }

    public void setFirstWeight(int weight) {
        weights[0] = weight;
        weights[1] = 1;
        weights[2] = 1;
    }

    /**
     * 设置Adapter
     * 
     * @param adapter adapter
     */
    public void setAdapter(SelectorAdapter adapter) {
        this.adapter = adapter;
        // Before init, only the field is stored, and createWheelAdapter picks it up.
        if (initialized) {
            for (int i = 0; i < 3; i++) {
                wheelAdapters[i].dataSource = adapter;
            }
        }
    }

    @Override
    protected void onCancel() {
        if (null != selectListener) {
            selectListener.onCancel();
        }
    }

    public OnSelectListener selectListener;

    public void refresh() {
        if (initialized) {
            refreshWheels();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (oldValue == newValue)
            return;

        int index = 0;
        // Finds the level of the wheel that moved.
        for (; index < 3; index++) {
            if (wheel == wheelViews[index]) {
                break;
            }
        }
        adapter.setSelectIndex(index, newValue);
        int count = getLevelCount();

        // Only deeper levels are checked. For example, a change on wheel 0 checks levels 1 and 2.
        for (index++; index < count; index++) {
            if (adapter.shouldChangeItem(index)) {
                wheelAdapters[index].notifyDataChanged();
                wheelViews[index].setCurrentItem(
                        adapter.getDefaultSelectIndex(index), animateChanges);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel calls onCancel before hiding, the reverse of the backdrop order.
        if (v == cancelButton) {
            onCancel();
            hide();
        } else if (v == doneButton) {
            if (null != selectListener) {
                selectListener.onSelect(adapter.getSelectIndex());
            }
            hide();
        }
        // The base handler acts only on the backdrop, so it does nothing for the two buttons.
        super.onClick(v);
    }

    /**
     * 多列滚动事件
     * 
     */
    public interface OnSelectListener {

        /**
         * selector return result
         * 
         * @param selectIndex
         *            select index
         */
        void onSelect(int[] selectIndex);

        /**
         * on cancel, if cancel button exist
         */
        void onCancel();
    }

}
