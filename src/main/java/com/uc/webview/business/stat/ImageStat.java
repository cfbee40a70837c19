/*
 * Aggregates image reports into two outputs. One is a "core_img_stat" summary map of type and size
 * counts. The other is a "u3xr_img2" detail group keyed by a short per-id code. Both are committed
 * every 18 items. reportImage parses "extension,width,height,..." info, filters runs of repeated
 * ids once enough requests are known, and adds one detail item. reportImageRequest counts a
 * request and adds a detail item under id 0.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 图片埋点
 *
 */
public final class ImageStat
{
    private static ImageStat instance = new ImageStat();
    private int count = 0;
    /**
     * Width and height from the latest parse; a value that fails to parse keeps the one from an
     * earlier call.
     */
    private int[] sizes = new int[2];
    /**
     * Caches the generated code per id, so repeated reports of one id share the same "i" value.
     */
    private Map<Integer, String> urlIds = new HashMap<Integer, String>();
    /**
     * Ids whose invalid source URL has already been attached; each id's URL is sent at most once.
     */
    private Set<Integer> reportedIds = new HashSet<Integer>();

    /**
     * total counts reportImage calls with non-empty info, and imageTotal counts reportImageRequest
     * calls; both feed the repeat filter.
     */
    private int total = 0;
    private int imageTotal = 0;
    private int lastId = 0;
    private int repeatCount = 0;

    private MapValue summaryStat = new MapValue(
            StatCategory.CORE_STAT, "core_img_stat");
    private StatGroup detailStat = new StatGroup(StatCategory.CORE_STAT,
            "u3xr_img2", "i");

    private ImageStat()
    {
    }

    private MapValue getImageKey(int id)
    {
        if (!urlIds.containsKey(id))
        {
        	// 以当前时间生成62进制编码
        	long ts = System.currentTimeMillis() / 100 % 100000000;
        	// Digits map to 0-9, A-Z, a-z, most significant first: ts 125 gives 125 % 62 = 1, then
        	// 2, so the code is "21".
        	long x = ts;
            long next;
            String code = new String();
            do
            {
                next = x % 62;
                code = (char)((next >= 36)?(next + 'a' - 36):
                (next >= 10)?(next + 'A' - 10):
                (next + '0')) + code;
                x /= 62;
            } while (x > 0);

            urlIds.put(id, code);
        }

        // A new item is returned on each call; only the code is cached.
        MapValue detail = StatGroup.newItem();
        detail.setString("i", urlIds.get(id));
        return detail;
    }

    public static ImageStat getInstance()
    {
        return instance;
    }

    private void flushIfNeeded()
    {
        count++;
        // The 18th item commits the summary and reports the detail group, then counting restarts.
        if (count >= 18)
        {
            summaryStat.commit();
            detailStat.report();
            count = 0;

        }
    }

    public final void reportImage(int id, String imginfo, boolean invalidSrc, String url)
    {
        // Null or empty info is ignored before any counter changes.
        if (imginfo == null || imginfo.equals(""))
        {
            return;
        }

        total++;

    	if(lastId == id) {
    		repeatCount++;
    	} else {
    		repeatCount = 1;
    		lastId = id;
    	}
    	// Integer division: with imageTotal 30 and total 90, 90 / 30 = 3, so filtering is on; with
    	// total 120 it is 4 and off.
    	boolean filter = imageTotal >= 30 && total / imageTotal <=3;
    	if(filter) {
    		// While filtering, only the 8th consecutive report of the same id passes. That report
    		// resets the run and both totals to 1, which turns filtering off until imageTotal
    		// reaches 30 again.
    		if(repeatCount < 8) {
    			return;
    		} else {
    			repeatCount = 1;
    			total = 1;
    			imageTotal = 1;
    		}
    	}

        String extension;
        int nextComma = imginfo.indexOf(",");
        // The text before the first comma is the extension; the rest holds the dimensions, each
        // ending with a comma.
        extension = imginfo.substring(0, nextComma);
        String dim = imginfo.substring(nextComma + 1);
        for (int i = 0; i < 2; i++)
        {
            int comma = dim.indexOf(",");
            try
            {
                sizes[i] = Integer.parseInt(dim.substring(0, comma));
                dim = dim.substring(comma + 1);
            }
            catch (NumberFormatException e)
            {
            }
        }
        int imageSize = sizes[0] * sizes[1];
        // Images of 480 * 400 = 192000 pixels or more skip the type and size counters and go into
        // "L" instead.
        if (imageSize < 480 * 400)
        {
            String fileType = extension.toLowerCase();
            if ("jpg".equals(fileType))
            {
                summaryStat.updateInt("J", 1);
            }
            else if ("png".equals(fileType))
            {
                summaryStat.updateInt("P", 1);
            }
            else if ("gif".equals(fileType))
            {
                summaryStat.updateInt("G", 1);
            }
            else if ("webp".equals(fileType))
            {
                summaryStat.updateInt("W", 1);
            }
            else if ("ico".equals(fileType))
            {
                summaryStat.updateInt("I", 1);
            }
            else if ("bmp".equals(fileType))
            {
                summaryStat.updateInt("B", 1);
            }
            else if ("wbmp".equals(fileType))
            {
                summaryStat.updateInt("WB", 1);
            }
            else if ("unknown".equals(fileType))
            {
                summaryStat.updateInt("U", 1);
            }

            // Buckets by pixel count, with bounds below 2500, 10000, 40000, 90000, 140000 and
            // 160000, and bucket 7 for 160000 up to 191999; each bucket also adds the size to its
            // "p" key.
            if (imageSize < 50 * 50)
            {
                summaryStat.updateInt("1", 1);
                summaryStat.updateInt("p1", imageSize);
            }
            else if (imageSize < 100 * 100)
            {
                summaryStat.updateInt("2", 1);
                summaryStat.updateInt("p2", imageSize);
            }
            else if (imageSize < 200 * 200)
            {
                summaryStat.updateInt("3", 1);
                summaryStat.updateInt("p3", imageSize);
            }
            else if (imageSize < 300 * 300)
            {
                summaryStat.updateInt("4", 1);
                summaryStat.updateInt("p4", imageSize);
            }
            else if (imageSize < 140000)
            {
                summaryStat.updateInt("5", 1);
                summaryStat.updateInt("p5", imageSize);
            }
            else if (imageSize < 400 * 400)
            {
                summaryStat.updateInt("6", 1);
                summaryStat.updateInt("p6", imageSize);
            }
            else
            {
                summaryStat.updateInt("7", 1);
                summaryStat.updateInt("p7", imageSize);
            }
        }
        else
        {
            // e.g. "jpg,800,600," becomes "j,800,600,|", with the extension replaced by its first
            // letter.
            String key = imginfo.replace(extension, imginfo.substring(0, 1)) + "|";
            summaryStat.updateString("L", key);
        }

        MapValue detail = getImageKey(id);
        detail.setInt("a", 1);
        detail.setInt("p", imageSize);
        // Invalid sources set "d" on every report, but add "u" only on the id's first such report.
        if (invalidSrc)
        {
            detail.setInt("d", 1);
            if (!reportedIds.contains(id))
            {
                detail.setString("u", url);
                reportedIds.add(id);
            }
        }
        detailStat.addItem(detail);
        flushIfNeeded();

    }

    public final void reportImageRequest()
    {
        imageTotal++;

        // Requests carry no image id, so they all share the code generated for id 0.
        MapValue detail = getImageKey(0);
        detail.setInt("c", 1);
        detailStat.addItem(detail);
        flushIfNeeded();
    }
}
