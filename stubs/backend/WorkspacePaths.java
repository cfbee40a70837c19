/*
 * Stub: the workspace paths of the backend replacement (BackendServer): the companies an account
 * belongs to (a "people" row per company) and the current one, changing it, the apps of a company,
 * the adverts of a campus and the system configs (/open/core/sys/getSysConfig). Companies, apps,
 * adverts and configs live in "companies", "apps", "adverts" and "sysConfigs" (seed-home.json adds
 * to seed.json). Each advert's picture is served at its path, from the placeholder files in img/
 * beside the seed (one solid colour each).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkspacePaths implements BackendServer.Part {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        SeedC.merge(store);
        server.route("/core/ac/queryBucAccountCompanies.json", this::companies);
        server.route("/core/sys/changeCompany.json", this::changeCompany);
        server.route("/core/ac/getCompanyApps.json", this::apps);
        server.route("/core/cms/queryAdvertiseImages.json", this::adverts);
        server.route("/open/core/sys/getSysConfig", this::sysConfig);
        for (Object advert : store.table("adverts")) {
            server.routePlain(((JSONObject) advert).getString("url"), this::picture);
        }
    }

    /** An advert's picture, from the seed's folder. */
    private Object picture(Call call) throws IOException {
        return new Reply(200, "image/png", Files.readAllBytes(new File(Store.seedDir(), call.path).toPath()));
    }

    /** The ids of the companies the account works in, in table order. */
    private List<Long> companyIdsOf(long accountId) {
        List<Long> ids = new ArrayList<Long>();
        for (JSONObject person : store.where("people", "accountId", accountId)) {
            long companyId = person.getLongValue("companyId");
            if (!ids.contains(companyId) && store.find("companies", "id", companyId) != null) {
                ids.add(companyId);
            }
        }
        return ids;
    }

    /** The account's companies; the current one (else the first) is flagged isDefault. */
    private Object companies(Call call) {
        JSONObject account = call.account("accessToken");
        List<Long> ids = companyIdsOf(account.getLongValue("id"));
        long current = ids.contains(account.getLongValue("currentCompanyId"))
                ? account.getLongValue("currentCompanyId") : ids.isEmpty() ? -1 : ids.get(0);
        List<Map<String, Object>> companies = new ArrayList<Map<String, Object>>();
        for (long id : ids) {
            JSONObject company = store.find("companies", "id", id);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("companyId", id);
            item.put("campusId", company.getLongValue("campusId"));
            item.put("name", company.getString("name"));
            item.put("shortName", company.getString("shortName"));
            item.put("isDefault", id == current);
            companies.add(item);
        }
        return companies;
    }

    private Object changeCompany(Call call) {
        JSONObject account = call.account("accessToken");
        long companyId = Long.parseLong(call.require("companyId"));
        if (!companyIdsOf(account.getLongValue("id")).contains(companyId)) {
            throw new Fault("3001", "not a member of company " + companyId);
        }
        synchronized (store) {
            account.put("currentCompanyId", companyId);
        }
        return true;
    }

    /** The apps of a company the account works in; apps switched off (status 0) are left out. */
    private Object apps(Call call) {
        JSONObject account = call.account("accessToken");
        long companyId = Long.parseLong(call.require("companyId"));
        if (!companyIdsOf(account.getLongValue("id")).contains(companyId)) {
            throw new Fault("3001", "not a member of company " + companyId);
        }
        List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();
        for (JSONObject app : store.where("apps", "companyId", companyId)) {
            if (app.containsKey("status") && app.getIntValue("status") == 0) {
                continue;
            }
            apps.add(appItem(app));
        }
        return apps;
    }

    private static Map<String, Object> appItem(JSONObject app) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("id", app.getLongValue("id"));
        item.put("name", app.getString("name"));
        item.put("url", app.getString("url"));
        item.put("icon", app.getString("icon"));
        item.put("offlinePkg", app.getString("offlinePkg"));
        return item;
    }

    /** Type 1: the carousel, type 2: the entry tiles, of one campus. */
    private Object adverts(Call call) {
        call.account("accessToken");
        String campusId = call.require("campusId");
        String type = call.require("type");
        List<Map<String, Object>> adverts = new ArrayList<Map<String, Object>>();
        for (JSONObject advert : store.where("adverts", "campusId", campusId)) {
            if (type.equals(advert.getString("type"))) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("title", advert.getString("title"));
                // images are named by path on this server
                item.put("url", call.server.baseUrl() + advert.getString("url"));
                item.put("jump", advert.getString("jump"));
                adverts.add(item);
            }
        }
        return adverts;
    }

    /** The config under configKey, as JSON text; an app config names a row of "apps". */
    private Object sysConfig(Call call) {
        call.account("accessToken");
        String key = call.require("configKey");
        JSONObject config = store.find("sysConfigs", "configKey", key);
        if (config == null) {
            throw new Fault("4004", "no config " + key);
        }
        if (config.containsKey("appId")) {
            JSONObject app = store.find("apps", "id", config.get("appId"));
            if (app == null) {
                throw new Fault("4004", "no app for config " + key);
            }
            return JSON.toJSONString(appItem(app));
        }
        return JSON.toJSONString(config.get("value"));
    }
}
