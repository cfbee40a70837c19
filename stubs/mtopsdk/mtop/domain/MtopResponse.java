/*
 * Stand-in for the mtop SDK's MtopResponse (mtopsdk, the gateway client): the gateway's answer
 * {"api":..., "v":..., "ret":["CODE::message"], "data":{...}}, or a network error.
 */
package mtopsdk.mtop.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MtopResponse {
    public static final String SUCCESS = "SUCCESS";
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";

    private final String retCode;
    private final String retMsg;
    private final JSONObject data;

    private MtopResponse(String retCode, String retMsg, JSONObject data) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    public static MtopResponse networkError(String message) {
        return new MtopResponse(NETWORK_ERROR, message, null);
    }

    /** Parses the gateway's body; a body that is no mtop answer is a network error. */
    public static MtopResponse parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONArray ret = json.optJSONArray("ret");
            String first = ret != null && ret.length() > 0 ? ret.getString(0) : "";
            int split = first.indexOf("::");
            String code = split < 0 ? first : first.substring(0, split);
            String message = split < 0 ? "" : first.substring(split + 2);
            return new MtopResponse(code, message, json.optJSONObject("data"));
        } catch (JSONException e) {
            return networkError("bad gateway answer: " + e.getMessage());
        }
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(retCode);
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR.equals(retCode);
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public JSONObject getDataJsonObject() {
        return data == null ? new JSONObject() : data;
    }
}
