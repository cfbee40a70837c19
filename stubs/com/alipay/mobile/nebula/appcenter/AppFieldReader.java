/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): reads the app list kept by the app centre ({"appList": [{"nbl_id": ..., field: value}]}).
 */
package com.alipay.mobile.nebula.appcenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;
import com.alipay.mobile.nebula.util.H5Utils;

public final class AppFieldReader {
    private AppFieldReader() {
    }

    public static JSONObject readStorage(String storageJson) {
        JSONObject json = H5Utils.parseObject(storageJson != null ? storageJson : NBAppService.getAppStorage());
        return json == null ? new JSONObject() : json;
    }

    public static JSONArray readAppList(JSONObject storage) {
        JSONArray list = H5Utils.getJSONArray(storage, "appList", null);
        return list == null ? new JSONArray() : list;
    }

    /** The field of the app with this nbl_id, or null. */
    public static Object readField(String field, String nblId, String storageJson) {
        JSONArray list = readAppList(readStorage(storageJson));
        for (int i = 0; i < list.size(); i++) {
            JSONObject app = list.getJSONObject(i);
            if (app != null && nblId != null && nblId.equals(app.getString("nbl_id"))) {
                return app.get(field);
            }
        }
        return null;
    }
}
