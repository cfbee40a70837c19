package com.alibaba.aliwork.ui.component.actionsheet;

/**
 * action sheet menu item
 */
public final class MenuItem2 {

    /**
     * item id
     */
    public int id;
    /**
     * item text
     */
    public String text;

    /**
     * The id becomes the row's tag. ActionSheetMenu reserves 1001 for its cancel row.
     */
    public MenuItem2() {

    }

    public MenuItem2(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
