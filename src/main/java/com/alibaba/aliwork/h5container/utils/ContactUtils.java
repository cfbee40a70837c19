/*
 * Reads every phone entry from the device contacts provider, reduces each number to bare digits
 * and groups the numbers by display name. A HashMap keyed by name holds one comma-joined number
 * string per contact. That map is then turned into a JSON array of objects with "contactName" and
 * "phones" keys, in HashMap iteration order rather than cursor order.
 */
package com.alibaba.aliwork.h5container.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ContactUtils {
    public static JSONArray getPhoneContacts(Context mContext) {
        JSONArray array = new JSONArray();
        // 建立空的contactPost
        Map<String, String> contactPost = new HashMap<>();

        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor phones = resolver.query(Phone.CONTENT_URI,
                new String[]{Phone.NUMBER, Phone.DISPLAY_NAME},
                null, null, null);

        if (phones.getCount() > 0) {
            while (phones.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phones.getString(0);
                // 得到联系人名称
                String contactName = phones.getString(1);
                // 检查电话号码

                String telephone = phoneNumber.replaceAll("^(\\+86)", "");
                // For "+86 138-0000-0000" the first replace gives " 138-0000-0000". This line then
                // does nothing because a space leads. The next steps drop dashes, spaces and any
                // other non-digit, giving "13800000000".
                telephone = telephone.replaceAll("^(86)", "");
                telephone = telephone.replaceAll("-", "");
                telephone = telephone.replaceAll(" ", "");
                telephone = telephone.trim().replaceAll("\\D", "");

                // 检查是否有相同的联系人名字
                if (contactPost.containsKey(contactName)) {
                    // 如果有，取出之前的电话号码，判断是否包含检测出的电话号码，如果不包含，则拼起来
                    String s = contactPost.get(contactName);
                    // The check is a substring match, so "138" is not appended to a stored
                    // "13800000000". Contacts with equal display names merge into one entry.
                    if (!s.contains(telephone)) {
                        String temp = s + "," + telephone;
                        contactPost.remove(contactName);
                        contactPost.put(contactName, temp);
                    }
                    continue;
                }
                
                // 如果没有，则新建map节点
                contactPost.put(contactName, telephone);
            }
        }
        phones.close();

        // 把Map转为List类型
        for (Map.Entry<String, String> entry : contactPost.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("contactName", entry.getKey());
            jsonObject.put("phones", entry.getValue());
            array.add(jsonObject);
        }
        return array;
    }
}
