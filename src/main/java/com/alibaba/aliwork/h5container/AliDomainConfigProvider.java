/*
 * Decides which URLs the H5 container treats as its own domains. When strictMode is set,
 * isAliDomains accepts every URL. Otherwise it accepts a URL only if the host equals one of a
 * fixed list of domains or is a subdomain of one. Config lookups always return an empty string,
 * and location is never permitted.
 */
package com.alibaba.aliwork.h5container;

import android.net.Uri;

import com.alipay.mobile.nebula.provider.H5ConfigProvider;

public final class AliDomainConfigProvider implements H5ConfigProvider {
    final H5ContainerManager manager;
    final boolean strictMode;
    public AliDomainConfigProvider(H5ContainerManager manager, boolean strictMode) {
        this.manager = manager;
        this.strictMode = strictMode;
    }

    @Override
    public final String getConfig(String key) {
        return "";
    }

    @Override
    public final boolean isAliDomains(String url) {
        // when the flag is set every domain is accepted; otherwise the host is checked
        if(strictMode){
            return true;
        }
        try{
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Example: m.taobao.com matches through the leading-dot suffix, but eviltaobao.com
            // does not. A URL with no host gives a null host, whose equals call throws inside the
            // try and ends in the catch, returning false.
            if(matchesDomain(host, "company.example")||matchesDomain(host, "taobao.com")||matchesDomain(host, "alipay.com")||matchesDomain(host, "tmall.com")||matchesDomain(host, "partner.example")){
                return true;
            }else if(matchesDomain(host, "company-intranet.example")){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }

    private static boolean matchesDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public final boolean permitLocation(String url) {
        return false;
    }
}
