/*
 * The constants are named as the calls are; StatType.valueOf throws IllegalArgumentException for a
 * name not listed here.
 */
package com.uc.webview.business.stat.bridge;

/** The load stat calls LoadStatController routes. */
enum StatType {
    CacheStat, SmartRuleStat, UCproxyErrorStat, UploadFileStat, BlobStat, PrefetchStat,
    BFAccessNetworkStat, PrereadStat, PrereadKeyWordStat, ImageRequestStat, ErrorPageStat,
    ImageRequestStatLazyLoad, NetTrafficStat, GenericStat, ProxyPDRuleStat, LocalStorageStat,
    MissItemStat
}
