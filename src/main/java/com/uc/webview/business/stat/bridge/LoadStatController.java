/*
 * Routes statistics events that arrive as Bundles to the recorder for each event kind. The "arg1"
 * string picks a StatType through a name table filled once in the private constructor. The other
 * "argN" keys carry that recorder's arguments, so which keys are read depends on the type. One
 * shared instance is built lazily by the synchronized getInstance, so every caller goes through
 * the same table.
 */
package com.uc.webview.business.stat.bridge;

import android.os.Bundle;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.BackForwardStat;
import com.uc.webview.business.stat.BatchStat;
import com.uc.webview.business.stat.ErrorPageStat;
import com.uc.webview.business.stat.GenericStats;
import com.uc.webview.business.stat.ImageStat2;
import com.uc.webview.business.stat.MissRateStat;
import com.uc.webview.business.stat.PreloadStat;
import com.uc.webview.business.stat.PushStats;
import com.uc.webview.business.stat.ResourceStat;
import com.uc.webview.business.stat.StatReporter;
import com.uc.webview.business.stat.UploadStats;
import com.uc.webview.network.NetTrafficManager;

import java.util.HashMap;

final class LoadStatController implements CallHandler {
    private static LoadStatController instance;
    /**
     * Keys must match the "arg1" string exactly and case-sensitively; "prefetchStat" starts
     * lower-case while every other key here starts upper-case.
     */
    private HashMap<String, StatType> typeByName = new HashMap<>();

    private LoadStatController() {
        typeByName.clear();
        typeByName.put("CacheStat", StatType.CacheStat);
        typeByName.put("SmartRuleStat", StatType.SmartRuleStat);
        typeByName.put("UCproxyErrorStat", StatType.UCproxyErrorStat);
        typeByName.put("UploadFileStat", StatType.UploadFileStat);
        typeByName.put("BlobStat", StatType.BlobStat);
        typeByName.put("prefetchStat", StatType.PrefetchStat);
        typeByName.put("BFAccessNetworkStat", StatType.BFAccessNetworkStat);
        typeByName.put("PrereadStat", StatType.PrereadStat);
        typeByName.put("PrereadKeyWordStat", StatType.PrereadKeyWordStat);
        typeByName.put("ImageRequestStat", StatType.ImageRequestStat);
        typeByName.put("ErrorPageStat", StatType.ErrorPageStat);
        typeByName.put("ImageRequestStatLazyLoad", StatType.ImageRequestStatLazyLoad);
        typeByName.put("NetTrafficStat", StatType.NetTrafficStat);
        typeByName.put("GenericStat", StatType.GenericStat);
        typeByName.put("ProxyPDRuleStat", StatType.ProxyPDRuleStat);
        typeByName.put("LocalStorageStat", StatType.LocalStorageStat);
        typeByName.put("MissItemStat", StatType.MissItemStat);
    }

    /**
     * Synchronized so that two threads calling first at the same time cannot each build their own
     * controller and table.
     */
    public static synchronized LoadStatController getInstance() {
        if (instance == null) {
            instance = new LoadStatController();
        }
        return instance;
    }

    @Override
    public final void handleCall(Bundle param) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null bundle is ignored and records nothing.
        if (param != null) {
            StatType type = typeByName.get(param.getString("arg1"));
            // Every name in the table has its own case below, so only a StatType that was never
            // registered can reach the default branch.
            switch (type) {
                case PrefetchStat: PreloadStat.getInstance().recordUrl(param.getString("arg2"));break;
                case CacheStat: BatchStat.getInstance().add(param.getString("arg2"), param.getInt("arg3")); break;
                case SmartRuleStat: PushStats.getInstance().recordCode(param.getInt("arg2"), param.getInt("arg3")); break;
                // This type and several below skip "arg3" and start their integer arguments at
                // "arg4", so callers must fill exactly the keys each case reads.
                case UCproxyErrorStat: PushStats.getInstance().recordProxyError(param.getString("arg2"), param.getInt("arg4"), param.getInt("arg5")); break;
                case UploadFileStat: UploadStats.getInstance().recordUpload(param.getString("arg2"), param.getInt("arg4"), param.getInt("arg5"), param.getInt("arg6")); break;
                case BlobStat: UploadStats.getInstance().recordBlobLen(param.getInt("arg2")); break;
                case BFAccessNetworkStat: BackForwardStat.getInstance().recordKey(param.getString("arg2")); break;
                case PrereadStat: StatReporter.getInstance().reportName(param.getString("arg2")); break;
                case PrereadKeyWordStat: StatReporter.getInstance().reportSample(param.getInt("arg4"), param.getInt("arg5"), param.getInt("arg6"), param.getInt("arg7")); break;
                // Requests on this path are always recorded with false as the second argument.
                case ImageRequestStat: ImageStat2.getInstance().recordImageRequest(param.getString("arg2"), false); break;
                case ErrorPageStat: ErrorPageStat.getInstance().reportError(param.getString("arg2"), param.getInt("arg3")); break;
                // Reads nothing from the bundle; every NetTrafficStat event records the same fixed
                // key and amount.
                case NetTrafficStat: NetTrafficManager.getInstance().recordStat("h_274", 1000L); break;
                case ImageRequestStatLazyLoad: ImageStat2.getInstance().reportCount(param.getInt("arg2")); break;
                case GenericStat: GenericStats.record(param.getString("arg2"), param.getString("arg3")); break;
                case ProxyPDRuleStat: PushStats.getInstance().recordOnce(param.getString("arg2")); break;
                // The whole bundle is handed on, so the keys these two types need are read by
                // ResourceStat and MissRateStat, not here.
                case LocalStorageStat: ResourceStat.getInstance().handleEvent(param); break;
                case MissItemStat: MissRateStat.getInstance().handleMissEvent(param); break;
                default: throw new IllegalStateException("The calling method of LoadStatController is undefined");
            }
        }
    }
}
