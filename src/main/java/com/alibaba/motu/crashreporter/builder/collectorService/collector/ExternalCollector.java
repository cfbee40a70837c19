/*
 * App-supplied collectors that CollectorHub calls to add string-keyed report entries.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector;

import java.util.Map;

public interface ExternalCollector {
    void collect(Map<String, String> map);
}
