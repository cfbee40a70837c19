/*
 * Holds one cookie's name, value, domain and path as public fields. toString prints them as
 * labelled pairs separated by semicolons.
 */
package com.uc.webkit;

import com.pnf.dex2jar0;

public final class Cookie {
    public String value;
    public String domain;
    public String path;
    public String name;
    private static final int LENGTH_LIMIT = 6;
    private static final int SIZE_LIMIT = 8;

    public Cookie() {
        super();
    }

    @Override
    public String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
return "domain: " + this.domain + "; path: " + this.path + "; name: " + this.name + "; value: " + this.value;
}
}
