package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;
import android.database.DataSetObserver;

import com.alibaba.aliwork.ui.widget.wheel.BaseWheelTextAdapter;

/**
 * wheel adapter
 */
final class SelectorWheelAdapter extends BaseWheelTextAdapter {

    SelectorAdapter dataSource;

    private final int level;

    public SelectorWheelAdapter(Context context, int level) {
        super(context);
        this.level = level;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return dataSource.getData(level, index);
    }

    /**
     * Cached count. It stays 0 until notifyDataChanged() runs and changes only when that method is
     * called. dataSource must be set first.
     */
    private int itemCount;

    /**
     * Notifies attached observers that the underlying data has been changed and
     * any View reflecting the data set should refresh itself, then reloads the
     * item count.
     */
    public void notifyDataChanged() {

        // Observers are notified before the count is reloaded.
        if (dataSetObservers != null) {
            for (DataSetObserver observer : dataSetObservers) {
                observer.onChanged();
            }
        }
        itemCount = dataSource.getDataCount(level);
    }

    @Override
    public int getItemsCount() {
        return itemCount;
    }
}
