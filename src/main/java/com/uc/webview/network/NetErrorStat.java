/*
 * Collects network error statistics for requests, gated by a global setting cached in enabled.
 * reportRequestFailure and reportEncodeError differ only in the prefix they pass to reportError,
 * which builds a semicolon-separated detail string and records counter keys by network state.
 * reportRequestError counts errors and records its own keys. Counter keys go through
 * ErrorStatBuffer, while detail strings go to errorInfoStat, which reportRequestError flushes
 * after 300 counted errors, also resetting the detail quota. A single lazily created instance is
 * shared, and counters change only while its lock is held.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.uc.StateChangeDispatcher;

import org.apache.http.Header;
import org.apache.http.HttpHost;

//统计网络加载错误，错误数达到上限后重置计数并上报，错误详情的上报数有上限

public final class NetErrorStat {
    /**
     * Created on the first getInstance call; the constructor reads the switch right away.
     */
    private static NetErrorStat instance;

//    最大错误数
    private final int maxErrorCount = 300;
//    最大上报数
    private final int maxReportCount = 30;

    /**
     * Errors counted by reportRequestError since the last flush; reset to 0 when it reaches 300.
     */
    private int errorCount;
    /**
     * Detail strings appended since the last flush; reset together with errorCount.
     */
    private int reportCount;
    /**
     * False until refreshSwitch reads the UBISiNetWorkErrorStaticSwitch setting; the three report
     * methods do nothing while it is false.
     */
    private boolean enabled;

    private ErrorStatBuffer buffer;
    private StringValue errorInfoStat;

    private NetErrorStat() {
        enabled = false;
        buffer = new ErrorStatBuffer(this);
        errorInfoStat = new StringValue(StatCategory.CORE_STAT, "mob_err", "", "|");
        refreshSwitch();
    }

    public static synchronized NetErrorStat getInstance() {
        if (instance == null)
            instance = new NetErrorStat();
        return instance;
    }

    /**
     * Takes this object's lock and then the buffer's, so counter keys from concurrent reports are
     * recorded one at a time.
     */
    private synchronized void record(String result) {
        buffer.record(result);
    }

    private void reportError(final String prefix, final int errCode, Request request) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            boolean secure = request.isSecure();
            int requestType = request.getRequestType();
            boolean networkEnabled = NetworkTypeProvider.getInstance().isEnabled();
            // Only requests on an enabled network with a request type other than 16 and a subType
            // of 0 are reported. Any other request records nothing, neither details nor counters.
            if (networkEnabled && requestType != 16 && request.subType == 0) {
                boolean proxy = NetworkTypeProvider.getInstance().isProxy();
                int confirmCode = request.statusCode;
                // Stays -1 when the request has no connection, and host likewise stays the literal
                // "null".
                int networkType = -1;
                if (request.getConnection() != null) {
                    networkType = request.getConnection().connectType;
                }
                String dispatchInfo = request.getDispatchInfo();
                String host = "null";
                if (request.getConnection() != null) {
                    host = request.getConnection().targetHost.getHostName();
                }
                String referHost = null;
                String suffix = null;
                // Type 6 requests also report the host taken from the Referer header and a file
                // extension.
                if (requestType == 6) {
                    Header header = request.httpRequest.getFirstHeader("Referer");
                    if (header != null) {
                        String uri = header.getValue();
                        if (uri != null) {
                            final ParsedUrl parsedUrl = new ParsedUrl(uri);
                            referHost = parsedUrl.host;
                        }
                    }

                    // The extension starts after the first dot and is cut to at most four
                    // characters. For example, "a.jpeg.tmp" gives "jpeg.tmp" and then "jpeg",
                    // while "a.js" keeps "js".
                    if (request.fileName != null) {
                        int idx = request.fileName.indexOf('.');
                        if (idx != -1) {
                            suffix = request.fileName.substring(idx + 1);
                            int len = suffix.length();
                            if (len >= 4) {
                                suffix = suffix.substring(0, 4);
                            } else if (len >= 3) {
                                suffix = suffix.substring(0, 3);
                            }
                        }

                    }

                }

                StringBuilder sb = new StringBuilder();
                // nt is 4 for secure requests and 3 otherwise; nc and pr are 1/0 flags.
                int netType = (secure ? 4 : 3);
                int netStatus = (networkEnabled ? 1 : 0);
                int prox = (proxy ? 1 : 0);
                int tp = NetworkTypeProvider.getInstance().getNetworkState();
                // For the sp field only, a cellular connection overrides the network state with 4.
                // The raw state is read again below to choose the counter keys.
                if (NetworkTypeProvider.getInstance().isCellular()) {
                    // 无线
                    tp = 4;
                }
                sb.append(prefix).append(errCode).append(";sp:").append(tp).append(";nt:")
                        .append(netType).append(";rt:").append(requestType)
                        .append(";fc:").append(confirmCode).append(";ct:")
                        .append(networkType).append(";nc:").append(netStatus)
                        .append(";pr:").append(prox);

                int fg = (StateChangeDispatcher.getInstance().isForeground() ?
                      1 : 0);
                // cut is 1 only when both OFFNET_EANBLE and OFFNET_ON are true. ResponseCache sets
                // the first of these when the embedded SDK is enabled.
                int cutoffOn = (
                        (
                        GlobalSettings.getInstance().getBoolValue("OFFNET_EANBLE")
                        && GlobalSettings.getInstance().getBoolValue("OFFNET_ON"))
                        ? 1 : 0);
                sb.append(";fg:").append(fg).append(";cut:").append(cutoffOn);
                if(request.upload) {
                    sb.append(";up:1");
                }
                if (netStatus == 1) {
                    sb.append(";dp:").append(dispatchInfo);
                    if (requestType == 6) {
                        sb.append(";ref:").append(referHost);
                    }

                    sb.append(";ht:").append(host);
                    if (secure) {
                        // For secure requests the host parsed from the request URL is added as
                        // rht, or "null" when parsing yields no host.
                        HttpHost httpHost = UrlUtils.parseHost(request
                                .getUrl());
                        sb.append(";rht:").append(httpHost==null ? "null":httpHost.getHostName());
                    }
                    if (requestType == 6) {
                        // Empty when the file name is null or contains no dot.
                        sb.append(";it:").append(suffix == null ? "" : suffix);
                    }

                }
                // 日志信息，未输出
                new StringBuilder(" onNetError info=").append(sb.toString());
                // This admits reportCount values 0 through 30, so at most 31 detail strings reach
                // errorInfoStat between flushes. Any later ones in that cycle are dropped.
                if (reportCount <= maxReportCount) {
                    errorInfoStat.append(sb.toString());
                    reportCount++;
                }

                tp = NetworkTypeProvider.getInstance().getNetworkState();
                // State 0, and any state other than 1 or 2, records a general key plus a secure or
                // insecure key. States 1 and 2 record one key each.
                switch (tp) {
                    case 0:
                        record("h_45");
                        record((secure ? "h_54" : "h_53"));
                        break;
                    case 1:
                        record("h_46");
                        break;
                    case 2:
                        record("h_47");
                        break;
                    default:
                        record("h_45");
                        record((secure ? "h_54" : "h_53"));
                        break;
                }
                if (request.getRequestType() == 0 && request.statusCode == 3) {
                    record("h_266");
                }
            }
        }
    }

    public final void reportEncodeError(int errCode, Request request) {
        if (enabled) {
            reportError("ec:", errCode, request);
        }
    }

    public final void reportRequestError(Request request) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (enabled) {
            synchronized (this) {
                // The call that finds 300 errors already counted flushes the details and resets
                // both counters instead of counting itself, so a flush happens on every 301st
                // call.
                if (errorCount >= maxErrorCount) {
                    errorCount = 0;
                    reportCount = 0;
                    errorInfoStat.report();
                } else {
                    errorCount++;
                }
            }
            // The counter keys are recorded outside the block above, and each record call takes
            // the lock again on its own.
            int tp = NetworkTypeProvider.getInstance().getNetworkState();
            // Uses the same state mapping as reportError, but with a separate set of keys.
            switch (tp) {
                case 0 :
                    record("h_48");
                    record((request.isSecure() ? "h_58" : "h_57"));
                    break;
                case 1:
                    record("h_49");
                    break;
                case 2:
                    record("h_50");
                    break;
                default:
                    record("h_48");
                    record((request.isSecure() ? "h_58" : "h_57"));
                    break;
            }
        }
    }
    public final void refreshSwitch() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // Can be called again later to pick up a changed setting; no other method changes enabled.
        enabled = GlobalSettings.getInstance().getBoolValue("UBISiNetWorkErrorStaticSwitch");
    }

    public final void reportRequestFailure(int errCode, Request request) {
        if (enabled) {
            reportError("rc:", errCode, request);
        }
    }
}
