package com.alibaba.aliwork.ui.component.actionsheet;

public abstract class AbstractSelectorAdapter implements SelectorAdapter {

    /**
     * One entry per level, all 0 at the start. A negative maxLevel makes the constructor throw.
     */
    protected final int[] selectIndexes;

    protected final int maxLevel;

    public AbstractSelectorAdapter(int maxLevel) {
        this.maxLevel = maxLevel;
        this.selectIndexes = new int[maxLevel];
    }

    /**
     * 获取默认选中item的索引
     *
     * @param level level
     * @return default select index
     */
    @Override
    public int getDefaultSelectIndex(int level) {
        return 0;
    }

    @Override
    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * 获取选中item的索引
     * @param level level 0-2
     * @return select index, -1 if level is out of range
     */
    @Override
    public int getSelectIndex(int level) {
        return level < 0 || level >= maxLevel ? -1 : selectIndexes[level];
    }

    @Override
    public int[] getSelectIndex() {
        // Returns the backing array. Writes to it change the selection directly.
        return selectIndexes;
    }

    @Override
    public String getSelectValue(int level) {
        // An out-of-range level yields an empty string instead of throwing.
        return level < 0 || level >= maxLevel ? ""
                : getData(level, selectIndexes[level]);
    }

    @Override
    public String[] getSelectValues() {
        // Covers every level up to maxLevel, including any beyond the three wheels shown.
        String[] result = new String[maxLevel];
        for (int i = 0; i < maxLevel; i++) {
            result[i] = getData(i, selectIndexes[i]);
        }
        return result;
    }

    @Override
    public void setSelectIndex(int level, int value) {
        // Out-of-range levels are silently ignored.
        if (level >= 0 && level < maxLevel && selectIndexes[level] != value) {
            selectIndexes[level] = value;
        }
    }

    /**
     * 滚动改变时，是否需要刷新其他项数据.
     * <pre>
     *         <code>
     *             @Override
     *             public boolean shouldChangeItem(int level) {
     *                 return level > currentLevel;
     *             }
     *         </code>
     * </pre>
     * @param level level
     * @return true if the items of this level should be refreshed
     */
    @Override
    public boolean shouldChangeItem(int level) {
        // The default is false, so changing one wheel never reloads the others.
        return false;
    }
}
