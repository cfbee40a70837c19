/*
 * Counts back/forward events under short report keys and uploads the accumulated counts every 21
 * recordings. recordEvent turns an event id into an internal key. recordKey translates that key
 * through keyMap and adds one to the shared CustomCountMap. Once the shared counter passes 20, it
 * takes the content, resets the map and uploads it under "core_cache_opt".
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;

import java.util.HashMap;

/**
 * 回退统计
 */
public final class BackForwardStat
{

    /**
     * recordEvent never produces h_17, h_18 or h_3; they reach the map only through direct
     * recordKey calls.
     */
    private static final HashMap<String, String> keyMap = new HashMap<String, String>()
    {
        {
            put("h_17", "bfa");
            put("h_18", "bfb");
            put("h_1", "bfc");
            put("h_2", "bfd");
            put("h_3", "bfe");
            put("h_4", "bff");
            put("h_153", "bfg");
            put("h_154", "bfh");
        }
    };
    private static BackForwardStat instance = null;
    private int count = 0;
    private CustomCountMap stat = new CustomCountMap();

    private BackForwardStat()
    {
    }

    public static BackForwardStat getInstance()
    {
        if (instance == null)
        {
            instance = new BackForwardStat();
        }

        return instance;
    }

    public final void recordEvent(final int evId)
    {
        switch (evId)
        {
            case 1:
                recordKey("h_4");
                break;
            case 2:
                recordKey("h_1");
                break;
            case 3:
                recordKey("h_2");
                break;
            case 4:
                recordKey("h_153");
                break;
            case 5:
                recordKey("h_154");
                break;
            // Any other id, including 0, records nothing.
            default:
                break;
        }
    }

    public final void recordKey(final String key)
    {

        int value = 1;

        stat.add(keyMap.get(key), value);
        count++;
        // The counter starts at 0, so the 21st call is the first to upload; the counter then
        // restarts at 0.
        if (count > 20)
        {
            String msg = stat.getContent();
            // The reset follows getContent, so the counts just taken are not sent again in the
            // next batch.
            stat.reset();
            /**
             * 按上报格式，将其中的","替换为":"，"|"替换为";"
             */
            StatUploader.upload(msg.replace(',',':').replace('|',';'), "core_cache_opt");
            count = 0;
        }
        new StringBuilder("BackForwardAccessNetwork: key=").append(key).append(", value=").append(value);
    }

}
