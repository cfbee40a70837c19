/*
 * Stand-in for the mtop SDK's ReflectUtil (mtopsdk, the gateway client): a map as the JSON text
 * of a request's data.
 */
package mtopsdk.mtop.util;

import org.json.JSONObject;

import java.util.Map;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static String converMapToDataStr(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
