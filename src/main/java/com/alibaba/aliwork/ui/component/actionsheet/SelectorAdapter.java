package com.alibaba.aliwork.ui.component.actionsheet;

/**
 * 滚动控件的适配器
 * 
 */
public interface SelectorAdapter {

    /**
     * 获取数据总数
     * 
     * @param level level 0-2
     * @return data count
     */
    int getDataCount(int level);

    /**
     * 获取level层第index项的数据
     * 
     * @param level level 0-2
     * @param index index
     * @return data at index
     */
    String getData(int level, int index);

    /**
     * 获取总数据层级数
     * 
     * @return level count
     */
    int getMaxLevel();

    /**
     * 当前选择的结果
     * 
     * @return selected index
     */
    int[] getSelectIndex();

    /**
     * 获取选中item的索引
     * 
     * @param level level
     * @return select index
     */
    int getSelectIndex(int level);

    /**
     * 设置选中item的索引
     * 
     * @param level level
     * @param value index
     */
    void setSelectIndex(int level, int value);

    /**
     * 选择的结果数据
     * 
     * @return select data
     */
    String[] getSelectValues();

    /**
     * 获取选择的数据
     * 
     * @param level level
     * @return select data
     */
    String getSelectValue(int level);

    /**
     * 滚动改变时，是否需要刷新其他项数据
     * 
     * @param level level
     * @return true if should change
     */
    boolean shouldChangeItem(int level);

    /**
     * 获取默认选中item的索引
     * 
     * @param level level
     * @return default select index
     */
    int getDefaultSelectIndex(int level);
}
