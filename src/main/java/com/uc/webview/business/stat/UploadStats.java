/*
 * Records upload statistics through one lazily created instance. recordBlobLen overwrites and
 * commits one MapValue. A success bumps a CounterStat and reports it, while a failure adds a row
 * to a StatGroup and reports it. Shared-temp sticker files and photo counts are tallied into one
 * CustomCountMap, under a lock on that map in both methods that touch it.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CounterStat;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class UploadStats
{
    public static UploadStats getInstance()
    {
        if (sUploadStats == null)
            sUploadStats = new UploadStats();
        return sUploadStats;
    }

    private UploadStats()
    {
    }

    public final void recordBlobLen(int blobLen)
    {
        mBlobLen.setInt("l", blobLen);
        mBlobLen.commit();
    }

    public final void recordShareTmp(String fileName)
    {
        // Only non-null names containing "UCDownloads/Share/tmp" are counted, each under the base
        // sticker key.
        if ((fileName != null) && (fileName.contains("UCDownloads/Share/tmp")))
            synchronized (sTmpStat)
            {
                sTmpStat.increment(sTmpSticker[0]);
                sTmpStat.report();
            }
    }

    public final void recordUpload(String url, int uploadRet, int errno, int browserError)
    {
        if (uploadRet == 1)
        {
            mUploadSuccess.increment();
            synchronized (mUploadSuccess)
            {
                mUploadSuccess.report();
            }
        }
        else
        {
            MapValue localMapValue = StatGroup.newItem();
            localMapValue.setString("ht", url);
            localMapValue.setString("ec", String.valueOf(errno));
            localMapValue.setString("tp", String.valueOf(browserError));
            // Each failure row carries a count of 1.
            localMapValue.setInt("ct", 1);
            synchronized (mUploadFail)
            {
                this.mUploadFail.addItem(localMapValue);
                this.mUploadFail.report();
            }
        }
    }

    /**
     * fileNames must be a non-null array; null or empty entries are skipped.
     */
    public final void recordUploadBatch(String[] fileNames)
    {
        int number = 0;
        int stickers = 0;
        int filesLen = fileNames.length;
        for (int k = 0; k < filesLen; k++)
        {
            String Tmp = fileNames[k];
            if ((Tmp != null) && (Tmp.length() > 0))
            {
                number++;
                if (Tmp.contains("UCDownloads/Share/tmp"))
                    stickers++;
            }
        }
        synchronized (sTmpStat)
        {
            // Example: the entries "a", "UCDownloads/Share/tmp/x", null and "" give number 2 and
            // stickers 1. That increments "uppic_sticker_1", then "uppic_sticker" once, then
            // "uppic_pho_2", and reports.
            if (stickers > 0)
            {
                // Both counts are capped at 4 so they stay within the five-entry key arrays.
                if (stickers > 4)
                    stickers = 4;
                sTmpStat.increment(sTmpSticker[stickers]);
                for (int i = 0; i < stickers; i++)
                    sTmpStat.increment(sTmpSticker[0]);
            }
            // The report is made only when at least one name was non-empty; a sticker always
            // counts toward number, so sticker counts are reported too.
            if (number > 0)
            {
                if (number > 4)
                    number = 4;
                sTmpStat.increment(sPhotos[number]);
                sTmpStat.report();
            }
        }
    }

    /**
     * Index 0 holds the base key, and indexes 1 to 4 hold the per-batch counts.
     */
    private static final String[] sTmpSticker  = { "uppic_sticker", "uppic_sticker_1", "uppic_sticker_2", "uppic_sticker_3", "uppic_sticker_4" };
    private static final String[] sPhotos = { "uppic_pho", "uppic_pho_1", "uppic_pho_2", "uppic_pho_3", "uppic_pho_4" };

    private StatGroup mUploadFail = new StatGroup(StatCategory.CORE_STAT, "u3jz_upffail", "ht", "ec", "tp");
    private CounterStat mUploadSuccess = new CounterStat(StatCategory.CORE_STAT, "u3jz_upfsucess", 0);
    private CustomCountMap sTmpStat = new CustomCountMap();
    private MapValue mBlobLen = new MapValue(StatCategory.CORE_STAT, "u3jz_bloblen");

    private static UploadStats sUploadStats = null;
}
