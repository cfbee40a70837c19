/*
 * Counts image requests in a lazily created singleton, split by whether each went direct or
 * through a proxy and by the ending of the image name, all in one shared count map.
 * recordImageRequest adds to a per-route counter and one extension bucket. Once more than 100
 * direct or more than 10 proxy requests have been counted, it reports the whole map and zeroes
 * both route counters. reportCount and recordRequestMode add to the same map but never trigger a
 * report. Public methods lock on the instance, so updates from several threads apply one at a
 * time.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.CustomCountMap;

public final class ImageStat2 {
    private static ImageStat2 instance;
    /**
     * Shared by every record method; its contents are sent only when flush calls report.
     */
    private CustomCountMap stats = new CustomCountMap();
    private int directCount = 0;
    private int proxyCount = 0;
    /**
     * Nothing in this class changes it; when false, recordImageRequest ignores every call.
     */
    private boolean enabled = true;

    /**
     * Runs only from recordImageRequest while the instance lock is held. It zeroes both route
     * counters together, so reaching either threshold restarts the count for the other route as
     * well.
     */
    private void flush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.stats.report();
        this.directCount = 0;
        this.proxyCount = 0;
    }

    public final void reportCount(int count) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            this.stats.add("cjz_img_01", count);
        }
    }

    private ImageStat2() {
    }

    /**
     * The static synchronized modifier and the explicit block both use the class monitor, so the
     * instance is created at most once.
     */
    public static synchronized ImageStat2 getInstance() {
        ImageStat2 imageStat2;
        synchronized (ImageStat2.class) {
            if (instance == null) {
                instance = new ImageStat2();
            }
            imageStat2 = instance;
        }
        return imageStat2;
    }

    public final void recordRequestMode(boolean isProxy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            new StringBuilder("add image Request for ").append(isProxy ? "proxy" : "direct");
            if (isProxy) {
                this.stats.increment("cjz_img_03");
            } else {
                this.stats.increment("cjz_img_02");
            }
        }
    }

    public final void recordImageRequest(String image, boolean isProxy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.enabled) {
                if (!isProxy) {
                    this.directCount++;
                    this.stats.increment("h_218");
                    if (image != null) {
                        String lower = image.toLowerCase();
                        // Matching uses the lower-cased whole name, so "A.JPG" counts as jpg. A
                        // null name, or a name like "a.png?x=1" that does not end with one of the
                        // four extensions, falls into the last bucket.
                        if (lower.endsWith(".jpg")) {
                            this.stats.increment("h_220");
                        } else if (lower.endsWith(".png")) {
                            this.stats.increment("h_221");
                        } else if (lower.endsWith(".webp")) {
                            this.stats.increment("h_222");
                        } else if (lower.endsWith(".gif")) {
                            this.stats.increment("h_223");
                        } else {
                            this.stats.increment("h_224");
                        }
                    } else {
                        this.stats.increment("h_224");
                    }
                    // Tested after counting, so the report fires on the 101st direct request since
                    // the last flush; the proxy branch fires on the 11th.
                    if (this.directCount > 100) {
                        flush();
                    }
                } else {
                    this.proxyCount++;
                    this.stats.increment("h_219");
                    if (image != null) {
                        String lower2 = image.toLowerCase();
                        if (lower2.endsWith(".jpg")) {
                            this.stats.increment("h_225");
                        } else if (lower2.endsWith(".png")) {
                            this.stats.increment("h_226");
                        } else if (lower2.endsWith(".webp")) {
                            this.stats.increment("h_227");
                        } else if (lower2.endsWith(".gif")) {
                            this.stats.increment("h_228");
                        } else {
                            this.stats.increment("h_229");
                        }
                    } else {
                        this.stats.increment("h_229");
                    }
                    if (this.proxyCount > 10) {
                        flush();
                    }
                }
            }
        }
    }
}
