/*
 * Builds the WebView user agent by wrapping the original string: with base Foo and original Bar,
 * getUa returns Foo ObravexH5/1.0.1 Bar.
 */
package com.alibaba.aliwork.h5container;

import com.alipay.mobile.nebula.provider.H5UaProvider;

public final class ObravexUaProvider implements H5UaProvider{
    private String baseUa;
    private String obravexVersion = "1.0.1";
    public ObravexUaProvider(String baseUa) {
        this.baseUa = baseUa;
    }

    @Override
    public final String getUa(String oriua) {
        return baseUa + " ObravexH5/" + obravexVersion + " " + oriua;
    }
}
