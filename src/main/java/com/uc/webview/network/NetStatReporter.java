/*
 * Gathers network statistics records into stat objects: upload results, double-request records,
 * host-to-IP records for a list of tracked hosts, per-host ds records and stability summaries. One
 * instance serves the whole process. Each method builds its record, then appends it and reports it
 * at once while holding the lock of the stat object it uses.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;

import java.util.HashSet;

public final class NetStatReporter {
    /**
     * Created in the static initializer, so getInstance never returns null.
     */
    private static NetStatReporter instance;
    /**
     * Holds lowercased, trimmed host names; both code paths shown read and write it under the
     * hostIpStat lock.
     */
    HashSet<String> trackedHosts;
    private StringValue drStat;
    private StatGroup hostIpStat;
    private StatGroup dsStat;
    private StringValue uploadStat;
    private StringValue stableStat;

    static {
        NetStatReporter.instance = new NetStatReporter();
    }

    private NetStatReporter() {
        this.trackedHosts = new HashSet<String>();
        this.drStat = new StringValue(StatCategory.CORE_STAT, "u3jz_dr", "");
        this.hostIpStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_hostip", "ht", "ip");
        this.dsStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_ds_fp", "ht", "rn");
        this.uploadStat = new StringValue(StatCategory.CORE_STAT, "u3jz_file_upload", "", "|");
        this.stableStat = new StringValue(StatCategory.CORE_STAT, "u3jz_net_stable", "", "|");
    }

    public static NetStatReporter getInstance() {
        return NetStatReporter.instance;
    }

    /**
     * Builds "tp:..;ht:..;size:..;rt:..;net:.." and adds an error code only when the type is 3.
     * For example, i of 3 with i4 of 5 adds ";ec:5".
     */
    public final void addUploadStatistics(final int i, final String str, final int i2, final int i3, final int i4) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final StringBuilder sb = new StringBuilder();
        sb.append("tp:").append(i).append(";ht:").append(str).append(";size:").append(i2).append(";rt:").append(i3);
        sb.append(";net:").append(NetworkTypeProvider.getInstance().getNetworkType());
        if (i == 3) {
            sb.append(";ec:").append(i4);
        }
        new StringBuilder("fileupload addUploadStatistics value=").append(sb.toString());
        synchronized (this.uploadStat) {
            this.uploadStat.append(sb.toString());
            this.uploadStat.report();
        }
    }

    public final void addRequestStat(final DoubleRequest doubleRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.drStat) {
            // For example, a source "a" and a weight of 2 append "ast:2|".
            this.drStat.append(doubleRequest.source + "st:" + doubleRequest.weight + "|");
            this.drStat.report();
        }
    }

    /**
     * Skips requests that are cancelled, that are not connected, or that run while the network is
     * restricted. The host name is compared exactly against lowercased entries, so a name holding
     * capital letters finds no match.
     */
    public final void addHostIpStat(final Request request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (request.isCancelled() || NetworkTypeProvider.getInstance().isRestricted() || !request.isConnected()) {
            return;
        }
        synchronized (this.hostIpStat) {
            if (this.trackedHosts.contains(request.host.getHostName())) {
                final MapValue newItem = StatGroup.newItem();
                newItem.setString("ht", request.host.getHostName());
                newItem.setString("ip", request.getIp());
                newItem.setInt("num", 1);
                this.hostIpStat.addItem(newItem);
                this.hostIpStat.report();
            }
        }
    }

    /**
     * Splits on "^^"; for example "a.com^^ B.com ^^" adds "a.com" and "b.com", and empty pieces
     * are dropped. Hosts are only ever added, never removed.
     */
    public final void addTrackedHosts(final String s) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (s != null) {
            synchronized (this.hostIpStat) {
                final String[] split = s.split("\\^\\^");
                for (int i = 0; i < split.length; ++i) {
                    final String trim = split[i].toLowerCase().trim();
                    if (trim.length() > 0) {
                        this.trackedHosts.add(trim);
                    }
                }
            }
        }
    }

    /**
     * Each call adds one item with a count of 1 for the given host and rn value.
     */
    public final void addDsStat(final String s, final int i) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.dsStat) {
            final MapValue newItem = StatGroup.newItem();
            newItem.setInt("rn", i);
            newItem.setString("ht", s);
            newItem.setInt("num", 1);
            this.dsStat.addItem(newItem);
            this.dsStat.report();
        }
    }

    public final void addStableStat(final String s) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final StringBuilder sb = new StringBuilder();
        sb.append(s);
        synchronized (this.stableStat) {
            this.stableStat.append(sb.toString());
        }
        this.stableStat.report();
    }
}
