/*
 * Stand-in for the wheel-picker library's text adapter (outside code, not served by any
 * registry): items are texts; observers in dataSetObservers are told when the data changes.
 */
package com.alibaba.aliwork.ui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelTextAdapter {

    protected final Context context;

    protected List<DataSetObserver> dataSetObservers;

    protected BaseWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public CharSequence getText(int index) {
        return index >= 0 && index < getItemsCount() ? getItemText(index) : null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) {
            dataSetObservers = new LinkedList<DataSetObserver>();
        }
        dataSetObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers != null) {
            dataSetObservers.remove(observer);
        }
    }
}
