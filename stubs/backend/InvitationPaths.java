/*
 * Stub: the invitation paths of the backend replacement (BackendServer). Invitations are
 * "invitations" rows for a phone (state open/accepted/ignored, daysLeft): company invitations
 * (/core/hr/..., type "company") and park invitations (/core/wuye/..., type "park", inviting the
 * company named in the row to a campus). Accepting a company invitation makes the account an employee of the company;
 * accepting a park invitation for a company that does not exist yet creates it.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InvitationPaths implements BackendServer.Part {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        SeedC.merge(store);
        server.route("/core/hr/getInvitations.json", this::companyInvitations);
        server.route("/core/hr/getAllMyInvitationsValid.json", this::validCompanyInvitations);
        server.route("/core/hr/getInvitation.json", this::companyInvitation);
        server.route("/core/hr/acceptInvitation.json", this::acceptCompanyInvitation);
        server.route("/core/hr/ignoreInvitation.json", this::ignoreCompanyInvitation);
        server.route("/core/hr/isCompanyExists.json", this::companyExists);
        server.route("/core/wuye/getCampusInvitations.json", this::parkInvitations);
        server.route("/core/wuye/getCampusInvitationsValid.json", this::validParkInvitations);
        server.route("/core/wuye/getCampusInvitation.json", this::parkInvitation);
        server.route("/core/wuye/acceptInvitation.json", this::acceptParkInvitation);
        server.route("/core/wuye/ignoreInvitation.json", this::ignoreParkInvitation);
    }

    static boolean valid(JSONObject invitation) {
        return "open".equals(invitation.getString("state")) && invitation.getIntValue("daysLeft") > 0;
    }

    /** The account's invitations of a type that were not ignored. */
    private List<JSONObject> rowsOf(JSONObject account, String type) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : store.where("invitations", "phone", account.getString("phone"))) {
            if (type.equals(row.getString("type")) && !"ignored".equals(row.getString("state"))) rows.add(row);
        }
        return rows;
    }

    /** One of the account's invitations of a type, by the invitationId parameter. */
    private JSONObject ownRow(Call call, String type) {
        JSONObject account = PeoplePaths.me(call);
        JSONObject row = store.find("invitations", "id", call.require("invitationId"));
        if (row == null || !account.getString("phone").equals(row.getString("phone"))
                || !type.equals(row.getString("type")) || "ignored".equals(row.getString("state"))) {
            throw new Fault("4001", "invitation does not exist");
        }
        return row;
    }

    private Map<String, Object> companyView(JSONObject row) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        JSONObject company = store.find("companies", "id", row.get("companyId"));
        out.put("id", row.getLongValue("id"));
        out.put("companyId", row.getLongValue("companyId"));
        out.put("companyName", company == null ? null : company.getString("name"));
        out.put("shortCompanyName", company == null ? null : company.getString("shortName"));
        out.put("identify", company == null ? null : company.getString("identify"));
        out.put("daysExpired", row.getIntValue("daysLeft"));
        out.put("status", "accepted".equals(row.getString("state")) ? "1" : "0");
        return out;
    }

    private Object companyInvitations(Call call) {
        int page = Integer.parseInt(call.require("currentPage"));
        int size = Integer.parseInt(call.require("pageSize"));
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (JSONObject row : rowsOf(PeoplePaths.me(call), "company")) all.add(companyView(row));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        out.put("items", all.subList(from, Math.min(all.size(), from + size)));
        out.put("currentPage", page);
        out.put("totalCount", all.size());
        return out;
    }

    private Object validCompanyInvitations(Call call) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JSONObject row : rowsOf(PeoplePaths.me(call), "company")) {
            if (valid(row)) out.add(companyView(row));
        }
        return out;
    }

    private Object companyInvitation(Call call) {
        return companyView(ownRow(call, "company"));
    }

    /** Makes the account an employee of the inviting company. */
    private Object acceptCompanyInvitation(Call call) {
        JSONObject account = PeoplePaths.me(call);
        JSONObject row = ownRow(call, "company");
        if (!valid(row)) throw new Fault("4002", "invitation is no longer valid");
        synchronized (store) {
            row.put("state", "accepted");
            join(account, row.getLongValue("companyId"));
        }
        return true;
    }

    private void join(JSONObject account, long companyId) {
        for (JSONObject e : store.where("people", "accountId", account.getLongValue("id"))) {
            if (e.getLongValue("companyId") == companyId) return;
        }
        JSONObject employee = new JSONObject();
        employee.put("id", store.nextId());
        employee.put("accountId", account.getLongValue("id"));
        employee.put("companyId", companyId);
        employee.put("name", account.getString("name"));
        employee.put("phone", account.getString("phone"));
        store.table("people").add(employee);
    }

    private Object ignoreCompanyInvitation(Call call) {
        JSONObject row = ownRow(call, "company");
        synchronized (store) {
            row.put("state", "ignored");
        }
        return true;
    }

    private Object companyExists(Call call) {
        PeoplePaths.me(call);
        return store.find("companies", "name", call.require("companyName")) != null;
    }

    private static Map<String, Object> parkView(JSONObject row) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("invitationId", row.getLongValue("id"));
        for (String field : new String[] {"campusName", "cityName", "companyName", "contact", "mobile"}) {
            out.put(field, row.getString(field));
        }
        out.put("expiredDays", row.getIntValue("daysLeft"));
        out.put("status", "accepted".equals(row.getString("state")) ? "1" : "0");
        return out;
    }

    private Object parkInvitations(Call call) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JSONObject row : rowsOf(PeoplePaths.me(call), "park")) out.add(parkView(row));
        return out;
    }

    private Object validParkInvitations(Call call) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JSONObject row : rowsOf(PeoplePaths.me(call), "park")) {
            if (valid(row)) out.add(parkView(row));
        }
        return out;
    }

    private Object parkInvitation(Call call) {
        return parkView(ownRow(call, "park"));
    }

    /**
     * Accepts for the invited company, and returns its id. A company of that name that does not
     * exist yet is created with the given short name (1 to 7 characters), its creator its first
     * employee.
     */
    private Object acceptParkInvitation(Call call) {
        JSONObject account = PeoplePaths.me(call);
        JSONObject row = ownRow(call, "park");
        if (!valid(row)) throw new Fault("4002", "invitation is no longer valid");
        synchronized (store) {
            JSONObject company = store.find("companies", "name", row.getString("companyName"));
            if (company == null) {
                String shortName = call.param("shortCompanyName");
                if (shortName == null || shortName.isEmpty() || shortName.length() > 7) {
                    throw new Fault("4003", "short company name must have 1 to 7 characters");
                }
                company = new JSONObject();
                company.put("id", store.nextId());
                company.put("name", row.getString("companyName"));
                company.put("shortName", shortName);
                store.table("companies").add(company);
                join(account, company.getLongValue("id"));
            }
            row.put("state", "accepted");
            return company.getLongValue("id");
        }
    }

    private Object ignoreParkInvitation(Call call) {
        JSONObject row = ownRow(call, "park");
        synchronized (store) {
            row.put("state", "ignored");
        }
        return true;
    }
}
