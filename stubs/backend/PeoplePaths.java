/*
 * Stub: the people paths of the backend replacement (BackendServer): person and employee details
 * and their edits (/core/ac/...), the report line and team pages (/core/hr/getReportLine.json,
 * /hr/queryTeamDetails.json) and the colleague search (/core/hr/searchEmployees.json). Employees
 * are the "people" table (with deptId, position and the other profile fields), departments the
 * "departments" table, a person's own fields the "persons" table (seed-C.json).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PeoplePaths implements BackendServer.Part {

    /** Profile fields that an edit may change. */
    static final String[] EDITABLE = {"name", "nickName", "enName", "birthday", "avatar", "email", "mobile",
            "telephone", "wangwang", "dingding", "weixin", "qq", "alipay", "officeLocation"};

    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        this.server = server;
        SeedC.merge(store);
        server.route("/core/ac/getPersonDetail.json", this::personDetail);
        server.route("/core/ac/getEmployeeDetail.json", this::employeeDetail);
        server.route("/core/ac/modifyPerson.json", this::modifyPerson);
        server.route("/core/ac/modifyEmployee.json", this::modifyEmployee);
        server.route("/core/hr/getReportLine.json", this::reportLine);
        server.route("/hr/queryTeamDetails.json", this::teamDetails);
        server.route("/core/hr/searchEmployees.json", this::search);
    }

    static JSONObject me(Call call) {
        return call.account("accessToken", "__accesstoken");
    }

    /** An employee row as the app reads it: "mobile" for the stored phone. */
    private Map<String, Object> employeeView(JSONObject row) {
        Map<String, Object> out = new LinkedHashMap<String, Object>(row);
        if (!out.containsKey("mobile")) out.put("mobile", row.getString("phone"));
        out.remove("phone");
        JSONObject dept = store.find("departments", "id", row.get("deptId"));
        if (dept != null) {
            out.put("deptName", dept.getString("name"));
            JSONObject manager = store.find("people", "id", dept.get("managerEmpId"));
            if (manager != null) {
                out.put("deptManagerId", manager.getLongValue("id"));
                out.put("deptManagerName", manager.getString("name"));
            }
        }
        JSONObject company = store.find("companies", "id", row.get("companyId"));
        if (company != null) out.put("companyName", company.getString("name"));
        return withAvatar(out);
    }

    /** The avatar's addresses at the file service, from the stored file id ("avatar"). */
    private Map<String, Object> withAvatar(Map<String, Object> out) {
        Object avatar = out.get("avatar");
        if (avatar != null && !avatar.toString().isEmpty()) {
            String url = server.baseUrl() + "/rest/2.2/file?fileId=" + avatar;
            out.put("avatarUrl", url);
            out.put("avatarPreViewUrl", url);
        }
        return out;
    }

    private JSONObject personRow(long accountId) {
        synchronized (store) {
            JSONObject person = store.find("persons", "accountId", accountId);
            if (person == null) {
                JSONObject account = store.find("accounts", "id", accountId);
                if (account == null) throw new Fault("3001", "person does not exist");
                person = new JSONObject();
                person.put("id", store.nextId());
                person.put("accountId", accountId);
                store.table("persons").add(person);
            }
            return person;
        }
    }

    private Object personDetail(Call call) {
        me(call);
        long accountId = Long.parseLong(call.require("targetAccountId"));
        JSONObject person = personRow(accountId);
        JSONObject account = store.find("accounts", "id", accountId);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("name", account.getString("name"));
        out.put("mobile", account.getString("phone"));
        out.putAll(person);
        return withAvatar(out);
    }

    private JSONObject employeeOf(long accountId, long companyId) {
        for (JSONObject row : store.where("people", "accountId", accountId)) {
            if (row.getLongValue("companyId") == companyId) return row;
        }
        throw new Fault("3002", "employee does not exist");
    }

    private Object employeeDetail(Call call) {
        me(call);
        return employeeView(employeeOf(Long.parseLong(call.require("targetAccountId")),
                Long.parseLong(call.require("companyId"))));
    }

    private static void copyEditable(JSONObject from, JSONObject to) {
        for (String field : EDITABLE) {
            if (from.containsKey(field)) to.put(field, from.get(field));
        }
    }

    private Object modifyPerson(Call call) {
        long myId = me(call).getLongValue("id");
        JSONObject edit = JSON.parseObject(call.require("personJson"));
        if (edit.getLongValue("accountId") != myId) throw new Fault("3003", "not your profile");
        synchronized (store) {
            copyEditable(edit, personRow(myId));
        }
        return true;
    }

    private Object modifyEmployee(Call call) {
        long myId = me(call).getLongValue("id");
        JSONObject edit = JSON.parseObject(call.require("employeeJson"));
        JSONObject row = store.find("people", "id", edit.get("id"));
        if (row == null || row.getLongValue("accountId") != myId) throw new Fault("3003", "not your profile");
        synchronized (store) {
            copyEditable(edit, row);
            if (edit.containsKey("mobile")) row.put("phone", edit.getString("mobile"));
        }
        return true;
    }

    /** The managers of the departments from the employee's up to the top one. */
    private Object reportLine(Call call) {
        me(call);
        long companyId = Long.parseLong(call.require("companyId"));
        JSONObject employee = store.find("people", "id", call.require("empId"));
        if (employee == null || employee.getLongValue("companyId") != companyId) {
            throw new Fault("3002", "employee does not exist");
        }
        String deptId = call.param("deptId");
        Object dept = deptId == null || Long.parseLong(deptId) <= 0 ? employee.get("deptId") : deptId;
        List<Map<String, Object>> line = new ArrayList<Map<String, Object>>();
        for (JSONObject d = store.find("departments", "id", dept); d != null && line.size() < 50;
                d = store.find("departments", "id", d.get("parentId"))) {
            JSONObject manager = store.find("people", "id", d.get("managerEmpId"));
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("companyId", companyId);
            item.put("deptId", d.getLongValue("id"));
            item.put("name", manager == null ? d.getString("name") : manager.getString("name"));
            item.put("nickName", manager == null ? null : manager.getString("nickName"));
            item.put("employeeId", manager == null ? 0 : manager.getLongValue("id"));
            item.put("accountId", manager == null ? 0 : manager.getLongValue("accountId"));
            line.add(item);
        }
        return line;
    }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        out.put("items", all.subList(from, Math.min(all.size(), from + size)));
        out.put("currentPage", page);
        out.put("pageSize", size);
        out.put("totalCount", all.size());
        return out;
    }

    private Object teamDetails(Call call) {
        me(call);
        long companyId = Long.parseLong(call.require("companyId"));
        long deptId = Long.parseLong(call.require("deptId"));
        JSONObject dept = store.find("departments", "id", deptId);
        List<Map<String, Object>> team = new ArrayList<Map<String, Object>>();
        for (JSONObject row : store.where("people", "deptId", deptId)) {
            if (row.getLongValue("companyId") != companyId) continue;
            Map<String, Object> item = employeeView(row);
            item.put("empId", row.getLongValue("id"));
            item.put("isTeamleader", dept != null && row.getLongValue("id") == dept.getLongValue("managerEmpId"));
            team.add(item);
        }
        return page(team, Integer.parseInt(call.require("page")), Integer.parseInt(call.require("size")));
    }

    /** Colleagues of the company whose name, nickname, English name, phone or work number holds the keyword. */
    private Object search(Call call) {
        me(call);
        long companyId = Long.parseLong(call.require("companyId"));
        String keyword = call.require("keyword").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (JSONObject row : store.where("people", "companyId", companyId)) {
            boolean match = false;
            for (String field : new String[] {"name", "nickName", "enName", "phone", "workNo"}) {
                String value = row.getString(field);
                match |= value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (!match) continue;
            Map<String, Object> item = employeeView(row);
            item.put("employeeId", row.getLongValue("id"));
            item.put("account", row.getString("phone"));
            item.put("deptFullName", item.get("deptName"));
            found.add(item);
        }
        return page(found, Integer.parseInt(call.require("page")), Integer.parseInt(call.require("size")));
    }
}
