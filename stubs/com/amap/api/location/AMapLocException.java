/*
 * Stand-in for the AMap location SDK (the maker's, not fetched): the error of a fix, 0 when none.
 */
package com.amap.api.location;

public class AMapLocException extends Exception {
    /** No provider could give a fix. */
    public static final int ERROR_CODE_NO_PROVIDER = 12;

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
