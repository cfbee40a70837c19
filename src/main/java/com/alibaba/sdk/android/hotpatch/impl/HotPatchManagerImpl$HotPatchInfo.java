package com.alibaba.sdk.android.hotpatch.impl;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 补丁组信息
 */
class HotPatchManagerImpl$HotPatchInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 组名 */
    public String name;
    /** 补丁包链接 */
    public String packageUrl;
    /** 最新版本号 */
    public String version;
    /** 补丁包大小 */
    public int size;
    /** 优先级 */
    public String pri;
    /** 包md5 */
    public String md5;
    /** 是否启用该补丁 */
    public boolean useSupport = true;
    /** 本地补丁包路径 */
    public String apkLocalPath;

    public JSONObject toJSONObject() {
        return null;
    }

    @Override
    public String toString() {
        return "PatchGroupInfo [name=" + name + ", packageUrl=" + packageUrl + ", version=" + version + ", size="
                + size + ", pri=" + pri + ", md5=" + md5 + ", useSupport=" + useSupport + ", apkLocalPath="
                + apkLocalPath + "]";
    }
}
