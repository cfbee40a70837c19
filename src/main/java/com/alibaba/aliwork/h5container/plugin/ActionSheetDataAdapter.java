/*
 * Supplies a single column of strings to an action-sheet selector. Rows come from the items list,
 * which its owner fills in before refreshing the selector.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.ui.component.actionsheet.AbstractSelectorAdapter;

import java.util.List;

final class ActionSheetDataAdapter extends AbstractSelectorAdapter {
    List<String> items;

    public ActionSheetDataAdapter() {
        super(1);
    }

    @Override
    public final String getData(int column, int row) {
        // Column 0 is the only column. A null list or an out-of-range row yields an empty string,
        // so the sheet never sees null.
        if (column == 0 && this.items != null && row < this.items.size()) {
            return this.items.get(row);
        }

        return "";
    }

    @Override
    public final int getDataCount(int column) {
        return column == 0 && this.items != null ? this.items.size() : 0;
    }
}
