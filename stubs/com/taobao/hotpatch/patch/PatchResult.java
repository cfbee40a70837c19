/* Stub: stand-in for the hot patch loader's result (no served build). */
package com.taobao.hotpatch.patch;

public class PatchResult {
    public static final int FILE_NOT_FOUND = 10;
    public static final int BAD_PATCH = 11;
    private final boolean success;
    private final int code;
    private final String info;

    public PatchResult(boolean success, int code, String info) {
        this.success = success;
        this.code = code;
        this.info = info;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrocode() {
        return code;
    }

    public String getErrorInfo() {
        return info;
    }
}
