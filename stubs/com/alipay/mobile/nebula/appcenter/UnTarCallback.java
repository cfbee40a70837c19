/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): told where a downloaded package is to be saved, then that it has been saved.
 */
package com.alipay.mobile.nebula.appcenter;

import java.io.InputStream;

public interface UnTarCallback {
    String onDoSaveTar(InputStream inputStream);

    void onPostUnTar(String savedPath);
}
