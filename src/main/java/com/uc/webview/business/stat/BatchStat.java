package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;

/**
 * 统计分批次上报类。
 */
public final class BatchStat
{

    private static BatchStat instance = null;
    private CustomCountMap stat = new CustomCountMap();
    private int count = 0;

    /**
     * 构造函数
     */
    private BatchStat()
    {
    }

    /**
     * 获取唯一实例
     *
     * @return 返回唯一实例
     */
    public static synchronized BatchStat getInstance()
    {
        if (instance == null)
        {
            instance = new BatchStat();
        }

        return instance;
    }

    /**
     * 将对应的key，value对保存下来
     *
     * @param event
     *            Key值
     * @param count
     *            增加的计数值
     */
    public final void add(String event, int count)
    {
        stat.add(event, count);
        this.count++;
        if (this.count >= 50)
        {
            stat.report();
            this.count = 0;
        }
    }
}
