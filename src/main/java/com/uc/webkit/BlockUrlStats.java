/*
 * Collects per-host block counts from statistics bundles and posts them as a batch when a flush
 * report arrives. onStatistics reads the report kind from arg2. For a blockurl report it takes the
 * host, title and count from arg3 to arg5 and stores a BlockUrlEntry keyed by host. A blockurl
 * report whose count equals flushCode instead posts every stored entry through the given proxy and
 * empties the map. The map is read and written under the lock of the one instance that getInstance
 * creates.
 */
package com.uc.webkit;

import android.os.Bundle;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class BlockUrlStats implements BundleListener
{
    private static BlockUrlStats instance;
    private static int counter;
    /**
     * Count value that marks a report as a flush request instead of an entry; set to 10000 in the
     * constructor.
     */
    private final int flushCode;
    /**
     * Maps each host to its latest BlockUrlEntry; onStatistics reads and writes it only while
     * holding this object's lock.
     */
    HashMap entries;
    
    static {
        BlockUrlStats.counter = 0;
    }
    
    private BlockUrlStats() {
        super();
        this.flushCode = 10000;
        this.entries = new HashMap();
    }
    
    public static BlockUrlStats getInstance() {
        if (BlockUrlStats.instance == null) {
            BlockUrlStats.instance = new BlockUrlStats();
        }
        return BlockUrlStats.instance;
    }

    @Override
    public final void onStatistics(final StatisticsCallbackProxy statisticsCallbackProxy, final Bundle bundle) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (bundle != null) {
            final String type = bundle.getString("arg2");
            String host = "";
            String title = "";
            // Stays 0 for reports of any other kind, so they never equal flushCode and neither
            // flush nor store anything.
            int count = 0;
            if (type.equals("blockurl")) {
                host = bundle.getString("arg3");
                title = bundle.getString("arg4");
                count = bundle.getInt("arg5");
            }
            synchronized (this) {
                // count等于flushCode时输出并清空已记录的条目
                if (count == this.flushCode) {
                    final Bundle bundle2 = new Bundle();
                    // A flush that arrives with nothing stored posts nothing.
                    if (type.equals("blockurl") && this.entries.size() > 0) {
                        final Iterator<Map.Entry> iterator = this.entries.entrySet().iterator();
                        while (iterator.hasNext()) {
                            final Map.Entry<String, BlockUrlEntry> entry = iterator.next();
                            entry.getKey();
                            final BlockUrlEntry blockUrlEntry = entry.getValue();
                            bundle2.putString("type", "blockurl");
                            bundle2.putString("host", blockUrlEntry.host);
                            bundle2.putString("title", blockUrlEntry.title);
                            bundle2.putInt("count", blockUrlEntry.count);
                            statisticsCallbackProxy.postData(bundle2);
                        }
                        // Cleared after posting, so each entry goes out in one flush only.
                        this.entries.clear();
                    }
                }
                else if (type.equals("blockurl")) {
                    // put replaces an earlier entry for the same host, so only the latest title
                    // and count are kept.
                    this.entries.put(host, new BlockUrlEntry(this, host, title, count));
                }
            }
        }
    }

    /** One blocked host: its page title and block count. */
    static final class BlockUrlEntry {
        final String host;
        final String title;
        final int count;

        BlockUrlEntry(BlockUrlStats owner, String host, String title, int count) {
            this.host = host;
            this.title = title;
            this.count = count;
        }
    }
}
