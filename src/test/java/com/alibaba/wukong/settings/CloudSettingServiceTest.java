/*
 * Checks the cloud setting calls against the server's lwpCloudSettings table after a password
 * login of the user whose rows carry openId 1002. A written value must be stored with its scope
 * and version and read back both singly and in a batch. An SDK-owned module name, or a key array
 * whose length differs from the module array, must be refused.
 */
package com.alibaba.wukong.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.LinkTestSupport;
import com.alibaba.wukong.LinkTestSupport.Result;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.auth.LoginParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudSettingServiceTest {

    @Before
    public void setUp() {
        LinkTestSupport.start();
        LoginParam param = new LoginParam();
        param.account = "13800000002";
        param.password = "password02";
        Result<AuthInfo> login = new Result<>();
        AuthService.getInstance().login(param, login);
        // setUp fails early when login yields no AuthInfo, so no test runs signed out.
        assertNotNull(login.await().value);
    }

    @Test
    public void updatedSettingIsStoredOnTheServerAndReadBack() {
        // The nanoTime suffix makes the value unique, so a row left by an earlier run cannot
        // satisfy the checks.
        String value = "dark-" + System.nanoTime();
        Result<CloudSetting> update = new Result<>();
        CloudSettingServiceImpl.getInstance().updateString("app", "theme", value, CloudSetting.EffectScopeType.CLIENT, update);
        assertEquals(value, update.await().value.getValue());

        JSONObject row = null;
        // If several rows have the key "theme", the last one wins; if none has it, row stays null
        // and the next line throws.
        for (JSONObject r : LinkTestSupport.server.store.where("lwpCloudSettings", "openId", 1002)) {
            if ("theme".equals(r.getString("key"))) {
                row = r;
            }
        }
        assertEquals(value, row.getString("value"));
        // The CLIENT scope is stored as 1 in the row.
        assertEquals(1, row.getIntValue("effectScope"));
        // The version the client keeps in CloudSettingPref must equal the row's version.
        assertEquals(row.getLongValue("version"), CloudSettingPref.getInstance().getVersion());

        Result<String> read = new Result<>();
        CloudSettingServiceImpl.getInstance().getString("app", "theme", read);
        assertEquals(value, read.await().value);
        Result<List<CloudSetting>> many = new Result<>();
        // Modules and keys pair by index, giving (app, theme) and (app, none); the unknown key
        // yields no entry, so the list holds one setting.
        CloudSettingServiceImpl.getInstance().getSettings(new String[]{"app", "app"}, new String[]{"theme", "none"}, many);
        assertEquals(1, many.await().value.size());
    }

    @Test
    public void sdkModulesAndMismatchedQueriesAreRefused() {
        Result<CloudSetting> update = new Result<>();
        CloudSettingServiceImpl.getInstance().updateString("WK_locale", "lang", "en", CloudSetting.EffectScopeType.ALL, update);
        // The same refusal code is expected for the SDK module here and for the one-module,
        // two-key query below.
        assertEquals("101002", update.await().code);
        Result<List<CloudSetting>> many = new Result<>();
        CloudSettingServiceImpl.getInstance().getSettings(new String[]{"app"}, new String[]{"a", "b"}, many);
        assertEquals("101002", many.await().code);
    }
}
