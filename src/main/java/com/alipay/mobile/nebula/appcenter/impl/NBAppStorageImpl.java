/*
 * Reads the fields of one app, chosen by nblId, from a JSON string of stored app records. Each
 * getter passes the raw storageJson and nblId to AppFieldReader on every call, so nothing parsed
 * is kept between calls. Most getters turn the field value into text with String.valueOf.
 * getAppVersion, isAutoInstall and getExtra handle a missing field on their own.
 */
package com.alipay.mobile.nebula.appcenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.appcenter.AppFieldReader;
import com.alipay.mobile.nebula.appcenter.api.NBAppCenterUtil;
import com.alipay.mobile.nebula.appcenter.api.NBAppStorage;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.HashMap;
import java.util.Map;

public class NBAppStorageImpl implements NBAppStorage {

    private String nblId;

    private String storageJson;

    public NBAppStorageImpl(String nblId, String storageJson) {
        this.nblId = nblId;
        this.storageJson = storageJson;
    }

    @Override
    public JSONObject getAppMsg() {
        JSONObject appStorageJson = AppFieldReader.readStorage(storageJson);
        JSONArray appList = AppFieldReader.readAppList(appStorageJson);

        // This is a linear scan: the first record whose nbl_id equals nblId is returned, later
        // duplicates are ignored, and no match returns null.
        for (int i = 0; i < appList.size(); i++) {
            JSONObject json = (JSONObject) appList.get(i);
            if (nblId.equals(json.getString("nbl_id"))) {
                return json;
            }
        }
        return null;
    }


    @Override
    public String getAppVersion() {
        Object version = AppFieldReader.readField("version", nblId, storageJson);
        // A missing version stays null here rather than becoming text, unlike the URL getters.
        return version == null ? null : String.valueOf(version);
    }

    @Override
    public String getAppUrl() {
        // String.valueOf turns a missing field into the four-letter text "null", not a null
        // reference, and the same holds for the getters below.
        return String.valueOf(AppFieldReader.readField("package_url", nblId, storageJson));
    }

    @Override
    public String getMainUrl() {
        return String.valueOf(AppFieldReader.readField("main_url", nblId, storageJson));
    }

    @Override
    public String getSubUrl() {
        return String.valueOf(AppFieldReader.readField("sub_url", nblId, storageJson));
    }

    @Override
    public String getFallbackUrl() {
        return String.valueOf(AppFieldReader.readField("fallback_base_url", nblId, storageJson));
    }

    @Override
    public String getVHost() {
        return String.valueOf(AppFieldReader.readField("vhost", nblId, storageJson));
    }

    @Override
    public int isAutoInstall() {
        Object autoInstall = AppFieldReader.readField("auto_install", nblId, storageJson);
        // A missing field counts as 0. Otherwise the value's text is parsed, so 1 or "1" both give
        // 1, and non-numeric text throws NumberFormatException.
        return autoInstall == null ? 0 : Integer.valueOf(String.valueOf(autoInstall));
    }

    @Override
    public String getIconUrl() {
        return String.valueOf(AppFieldReader.readField("icon_url", nblId, storageJson));
    }

    @Override
    public void setAppStorage(String appStorage) {

    }

    @Override
    public String getInstallPath() {
        // For version 1.0.2 the result is the unzip root, "/", nblId, then "/1.0.2".
        return NBAppCenterUtil.NBAM_APP_CENTER_UNZIP + "/" + nblId + "/" + AppFieldReader.readField("version", nblId, storageJson);
    }

    @Override
    public Map<String, String> getExtra() {
        String extra = String.valueOf(AppFieldReader.readField("extend_info", nblId, storageJson));
        if (!TextUtils.isEmpty(extra)) {
            Map<String, String> extendMap = new HashMap<String, String>();
            JSONObject extendJson = H5Utils.parseObject(extra);
            if(extendJson != null){
                for(String key : extendJson.keySet()) {
                    // Each value is stored as its String.valueOf text.
                    extendMap.put(key, String.valueOf(extendJson.get(key)));
                }
                return extendMap;
            }
        }
        // Reached when extra is empty or does not parse into an object.
        return null;
    }
}
