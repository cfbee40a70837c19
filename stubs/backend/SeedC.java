/*
 * Stub: Store loads seed-C.json (people and messages part of the backend replacement) beside
 * seed.json; its keys "add.<table>" hold rows for the tables of seed.json, "patch.<table>" fields
 * for rows of those tables (matched by id). A key may end in "@<part>" ("add.people@C"), so that
 * the seed files of several parts can each add to one table. This appends and patches them, once per store, from
 * whichever of the part's path classes registers first.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

final class SeedC {

    private SeedC() {
    }

    static void merge(Store store) {
        synchronized (store) {
            for (String key : new ArrayList<String>(store.data.keySet())) {
                if (key.startsWith("add.")) {
                    store.table(tableOf(key.substring(4))).addAll((JSONArray) store.data.remove(key));
                } else if (key.startsWith("patch.")) {
                    String table = tableOf(key.substring(6));
                    for (Object o : (JSONArray) store.data.remove(key)) {
                        JSONObject patch = (JSONObject) o;
                        JSONObject row = store.find(table, "id", patch.get("id"));
                        if (row != null) row.putAll(patch);
                    }
                }
            }
        }
    }

    private static String tableOf(String name) {
        int part = name.indexOf('@');
        return part < 0 ? name : name.substring(0, part);
    }
}
