/*
 * Keeps core statistics items in memory, persists them as one string and hands them out for
 * upload. A caller restores earlier data with initCoreStatFromString, which stores the parsed
 * key-to-string map and loads it on a background thread. Until that load sets initialized, lookups
 * read the raw map and serialization returns it unchanged. Items reported at runtime arrive
 * through dispatch into statMap or serializeMap, and after loading, mergeMaps folds live items
 * into the restored ones once. Each step also records counters in uploadBuffer, which is written
 * out under "u3jz_sfs"; an upload empties statMap and resets the buffer.
 */
package com.uc.webview.business.stat.serial;

import android.text.TextUtils;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.ICoreStat;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.network.NetworkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CoreStatManager implements ICoreStat {

    /**
     * Live CORE_STAT items by key; after mergeMaps it also holds the restored items, and
     * getCoreStatUploadString empties it.
     */
    private static Map<String, StatItem> statMap = new HashMap<String, StatItem>();
    /**
     * Restored CORE_STAT items filled by loadInitData; mergeMaps moves them into statMap and
     * leaves a fresh empty map here.
     */
    private static Map<String, StatItem> pendingStatMap = new HashMap<String, StatItem>();
    /**
     * Package-visible so PriorityComparator can read it; a key with no entry counts as not HIGH in
     * the size checks and as LOW when sorting.
     */
    static Map<String, Priority> priorityMap = new HashMap<String, Priority>();
    /**
     * CORE_SERIALIZE items, guarded by synchronizing on the map itself because the loader thread
     * writes it too.
     */
    private static Map<String, StatItem> serializeMap = new HashMap<String, StatItem>();
    /**
     * Key-to-encoded-string map parsed from the restored string; null until initCoreStatFromString
     * runs.
     */
    private static Map<String, String> initMap = null;
    private static boolean initialized = false;
    /**
     * Set once mergeMaps has run, so restored data is merged into the live map only one time.
     */
    private static boolean merged = false;
    /**
     * Bookkeeping counters about the store itself; every access locks on this object.
     */
    private static StatGroup uploadBuffer = new StatGroup(StatCategory.CORE_STAT, "u3jz_sfs", "key");
    /**
     * While false, dispatch drops every item.
     */
    private static boolean enabled = true;

    private CoreStatManager() {
    }

    @Override
    public final String getCoreStatSerializeString() {
        // Any failure during serialization yields the empty string.
        String serializeAll = "";
        try {
            serializeAll = serializeAll();
        } catch (Throwable ignore) {
        }
        return serializeAll;
    }

    @Override
    public final String[] getCoreStatUploadString() {

        // Restored data must be merged first, or it would be missing from this upload and stay
        // behind in pendingStatMap.
        if (initialized) {
            mergeMaps();
        }
        ArrayList<String> uploadlist = new ArrayList<String>();
        collectUpload(statMap, uploadlist);
        // Uploaded items leave memory here; the buffer reset below also drops the counters
        // collectUpload just added, which are already in the result.
        statMap.clear();
        synchronized (uploadBuffer) {
            uploadBuffer.reset();
        }
        return uploadlist.toArray(new String[0]);
    }

    @Override
    public final void initCoreStatFromString(String data) {
        // In embedded SDK mode restored data is ignored: initMap stays null, no loader starts and
        // initialized stays false.
        if (!GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            initMap = stringToMap(data);
            InitDataLoader loader = new InitDataLoader();
            // Returns at once; findSerialized and serializeAll keep serving from initMap until the
            // thread finishes.
            loader.start();
        }
    }

    @Override
    public final void setEnable(boolean iscore) {
        enabled = iscore;
    }

    public static StatItem findSerialized(StatCategory type, String key) throws StatException {
        // Only CORE_SERIALIZE data can be read back; any other category throws StatException.
        if (!StatCategory.CORE_SERIALIZE.equals(type)) {
            throw new StatException("this data type(" + type + ") not get from shell!!");
        }
        if (!initialized) {
            // Before loading finishes, the restored string for the key is decoded on each call and
            // the first CORE_SERIALIZE item with a matching key is returned; null when none
            // matches.
            StatItem[] allData = StatItem.decodeAll(initMap == null ? null : initMap.get(key));
            for (StatItem item : allData) {
                if (item != null && item.getType() != null && item.getKey() != null) {
                    if (StatCategory.CORE_SERIALIZE.equals(item.getType())) {
                        if (item.getKey().equals(key)) {
                            return item;
                        }
                    }
                }
            }
            return null;
        } else {
            synchronized (serializeMap) {
                return serializeMap.get(key);
            }
        }
    }

    public static CoreStatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Joins pairs as key, key/value separator, value, entry separator; a null value is written as
     * empty.
     */
    private static String mapToString(Map<String, String> data) {
        StringBuilder result = new StringBuilder();
        for (String key : data.keySet()) {
            String tmpData = data.get(key);
            if (tmpData == null) {
                tmpData = "";
            }
            result.append(key).append("<~a~:!1!>").append(tmpData).append("<~a~;!1!>");
        }
        return result.toString();
    }

    /**
     * Inverse of mapToString, but pieces that do not split into exactly one key and one value are
     * dropped. For "a" + kv separator + "1" + entry separator + "b" + kv separator + entry
     * separator, the result is {a=1}, because "b" splits into a single part.
     */
    private static Map<String, String> stringToMap(String data) {
        Map<String, String> result = new HashMap<String, String>();
        if (!TextUtils.isEmpty(data)) {
            String[] encodes = null;
            try {
                encodes = data.split("<~a~;!1!>");
            } catch (Exception ignore) {
            }
            if (encodes != null && encodes.length > 0) {
                for (String encode : encodes) {
                    if (!TextUtils.isEmpty(encode)) {
                        String[] kv = null;
                        try {
                            kv = encode.split("<~a~:!1!>");
                        } catch (Exception ignore) {
                        }
                        if (kv != null && kv.length == 2) {
                            if (!TextUtils.isEmpty(kv[0])) {
                                result.put(kv[0], kv[1]);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Routes one item by category; it is ignored when null, in embedded SDK mode, when disabled,
     * or when it has no type or an empty key.
     */
    public static void dispatch(StatItem item) {
        if (item == null) {
            return;
        }
        new StringBuilder("core2shelldata is enable?").append(enabled);
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            return;
        }
        if (enabled) {
            StatCategory type = item.getType();
            String key = item.getKey();
            if (type == null || type.equals("")) {
                return;
            }
            if (key == null || key.equals("")) {
                return;
            }
            switch (type) {
                case CORE_STAT:
                    // The first item for a CORE_STAT key is stored as given; later items merge
                    // into it.
                    if (!statMap.containsKey(key)) {
                        statMap.put(key, item);
                    } else {
                        // Once the stored item is larger than 3072, or 10240 when isWifi is true,
                        // later items for a non-HIGH key are dropped and only a "cd" counter is
                        // recorded. A stored size of 4000 drops the item under 3072 but merges it
                        // under 10240.
                        long limitSize = 3072;
                        if (isWifi()) {
                            limitSize = 10240;
                        }
                        if (statMap.get(key).getSize() > limitSize && !Priority.HIGH.equals(priorityMap.get(key))) {
                            MapValue mvalue = StatGroup.newItem();
                            mvalue.setString("key", key);
                            mvalue.setInt("cd", 1);
                            synchronized (uploadBuffer) {
                                uploadBuffer.addItem(mvalue);
                            }
                        } else {
                            statMap.get(key).merge(item);
                        }
                    }
                    break;
                case CORE_SERIALIZE:
                    synchronized (serializeMap) {
                        if (serializeMap.containsKey(key)) {
                            serializeMap.get(key).merge(item);
                        } else {
                            serializeMap.put(key, item);
                        }
                    }
                    break;
                case CORE_CUSTOM_STAT:
                    // Custom stats are not stored; the content goes straight to the CustomStat
                    // handler when one is set.
                    final String stat = item.getContent();
                    if (!"".equals(stat)) {
                        ICoreStat.CustomStat handler = CustomStat.getInstance();
                        if (handler != null) {
                            handler.stat(stat);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every non-custom dispatch adds a "cn" counter, including items whose merge was
            // dropped above.
            if (!StatCategory.CORE_CUSTOM_STAT.equals(type)) {
                MapValue mvalue = StatGroup.newItem();
                mvalue.setString("key", key);
                mvalue.setInt("cn", 1);
                synchronized (uploadBuffer) {
                    uploadBuffer.addItem(mvalue);
                }
            }
        }
    }

    private static void setPriority(String name, Priority pri) {
        if (!"".equals(name)) {
            priorityMap.put(name, pri);
        }
    }

    private static void sortByPriority(ArrayList<Map.Entry<String, StatItem>> lists) {
        Collections.sort(lists, new PriorityComparator());
    }

    /**
     * Builds upload lines of key, separator and content in priority order, then appends the buffer
     * as the last line under "u3jz_sfs".
     */
    private static void collectUpload(Map<String, StatItem> map, ArrayList<String> result) {
        if (map != null) {
            ArrayList<Map.Entry<String, StatItem>> lists = new ArrayList<Map.Entry<String, StatItem>>(map.entrySet());
            sortByPriority(lists);
            long size = 0;
            for (Map.Entry<String, StatItem> entry : lists) {
                long start = System.currentTimeMillis();
                String strKey = entry.getKey();
                String data = entry.getValue().getContent();
                if (!TextUtils.isEmpty(strKey)) {
                    MapValue mvalue = StatGroup.newItem();
                    // The budget is 15360 characters, or 51200 when isWifi is true, and it is
                    // checked before adding, so the last accepted entry may pass it. With limit
                    // 15360 and contents of 10000, 6000 and 4000 characters, the first two go out
                    // (total 16000) and the third only counts "ud" unless its key is HIGH.
                    long limitSize = 15360;
                    if (isWifi()) {
                        limitSize = 51200;
                    }
                    if (limitSize <= size && !Priority.HIGH.equals(priorityMap.get(strKey))) {
                        mvalue.setInt("ud", 1);
                    } else {
                        StringBuilder resultb = new StringBuilder(strKey);
                        resultb.append("<~a~:!1!>").append(data);
                        result.add(resultb.toString());
                        mvalue.setInt("un", 1);
                        size += data.length();
                    }
                    mvalue.setString("key", entry.getKey());
                    mvalue.setInt("ut", (int) (System.currentTimeMillis() - start));
                    mvalue.setInt("sm", entry.getValue().itemCount() - 1);
                    mvalue.setInt("dl", data.length());
                    synchronized (uploadBuffer) {
                        uploadBuffer.addItem(mvalue);
                    }
                }
            }
            // The buffer is read after the loop, so the counters recorded in this pass are
            // included.
            StringBuilder resultb = new StringBuilder("u3jz_sfs");
            synchronized (uploadBuffer) {
                resultb.append("<~a~:!1!>").append(uploadBuffer.getContent());
            }
            result.add(resultb.toString());
        }
    }

    /**
     * Runs on the loader thread; with no restored map it only marks the store initialized.
     */
    public static void loadInitData() {
        if (initMap == null) {
            initialized = true;
            return;
        }
        if (!initialized) {
            // These two keys get HIGH priority only when restored data exists.
            setPriority("u3jz_err_page", Priority.HIGH);
            setPriority("u3jz_ts", Priority.HIGH);
            for (Map.Entry<String, String> entry : initMap.entrySet()) {
                long start = System.currentTimeMillis();
                for (StatItem item : StatItem.decodeAll(entry.getValue())) {
                    if (item == null || item.getType() == null || item.getKey() == null) {
                        continue;
                    }
                    String key = item.getKey();
                    switch (item.getType()) {
                        case CORE_STAT:
                            // The restored item absorbs any earlier restored item with the same
                            // key and replaces it, so repeated keys add up.
                            item.merge(pendingStatMap.get(key));
                            pendingStatMap.put(key, item);
                            break;
                        case CORE_SERIALIZE:
                            synchronized (serializeMap) {
                                item.merge(serializeMap.get(key));
                                serializeMap.put(key, item);
                            }
                            break;
                        default:
                            break;
                    }
                    MapValue mvalue = StatGroup.newItem();
                    mvalue.setString("key", key);
                    mvalue.setInt("in", 1);
                    mvalue.setInt("it", (int) (System.currentTimeMillis() - start));
                    synchronized (uploadBuffer) {
                        uploadBuffer.addItem(mvalue);
                    }
                }
            }
            // Init data last stat item update.
            if (pendingStatMap.containsKey("u3jz_sfs")) {
                // The restored buffer's counters join the live buffer, and the entry is removed so
                // it is not kept as an ordinary stat item.
                synchronized (uploadBuffer) {
                    uploadBuffer.merge(pendingStatMap.get("u3jz_sfs"));
                }
                pendingStatMap.remove("u3jz_sfs");
            }
            // Set last, so findSerialized and serializeAll switch to the maps only after they are
            // filled.
            initialized = true;
        }
    }

    private static boolean isWifi() {
        // True only when NetworkConfig reports type 3.
        if (NetworkConfig.getInstance().getNetworkType() == 3) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing before loading or after the first run.
     */
    private static void mergeMaps() {
        if (!initialized || merged) {
            return;
        }
        for (Map.Entry<String, StatItem> entry : statMap.entrySet()) {
            StatItem thisData = null;
            // The restored item for a key absorbs the live one; keys that exist only live are
            // copied over.
            if (pendingStatMap.containsKey(entry.getKey())) {
                thisData = pendingStatMap.get(entry.getKey());
                thisData.merge(entry.getValue());
                pendingStatMap.put(entry.getKey(), thisData);
            } else {
                pendingStatMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The restored map, now holding everything, becomes the live map.
        statMap = pendingStatMap;
        pendingStatMap = new HashMap<String, StatItem>();
        merged = true;
    }

    /**
     * Before init completes, the raw init string is returned
     * unchanged so unloaded data survives. The buffer is stored under "u3jz_sfs" last, so it
     * includes counters from this pass.
     */
    private static String serializeAll() {
        if (!initialized) {
            if (initMap == null) {
                return "";
            } else {
                return mapToString(initMap);
            }
        }
        if (initialized) {
            // Folds restored items in once, so they are serialized together with live ones.
            mergeMaps();
        }
        Map<String, String> resultMap = new HashMap<String, String>();
        ArrayList<Map.Entry<String, StatItem>> lists = new ArrayList<Map.Entry<String, StatItem>>(statMap.entrySet());
        sortByPriority(lists);
        long size = 0;
        for (Map.Entry<String, StatItem> entry : lists) {
            long start = System.currentTimeMillis();
            String serdata = entry.getValue().encode();
            MapValue mvalue = StatGroup.newItem();
            // A non-HIGH entry is kept only if its encoding is under 2,048,000 characters and the
            // running total is still under 6,144,000; HIGH entries are always kept. An entry of
            // 3,000,000 characters only counts "sd" and is left out.
            if (serdata.length() < 1024 * 1000 * 2 && size < 1024 * 1000 * 6 || Priority.HIGH.equals(priorityMap.get(entry.getKey()))) {
                resultMap.put(entry.getKey(), serdata);
                mvalue.setInt("sn", 1);
                size += serdata.length();
            } else {
                mvalue.setInt("sd", 1);
            }
            mvalue.setString("key", entry.getKey());
            mvalue.setInt("st", (int) (System.currentTimeMillis() - start));
            synchronized (uploadBuffer) {
                uploadBuffer.addItem(mvalue);
            }
        }
        // Serialize all reserved data.
        synchronized (serializeMap) {
            // Serialized items are written with no size cap.
            for (Map.Entry<String, StatItem> entry : serializeMap.entrySet()) {
                long start = System.currentTimeMillis();
                String serdata = entry.getValue().encode();
                resultMap.put(entry.getKey(), serdata);
                MapValue mvalue = StatGroup.newItem();
                mvalue.setString("key", entry.getKey());
                mvalue.setInt("sn", 1);
                mvalue.setInt("st", (int) (System.currentTimeMillis() - start));
                synchronized (uploadBuffer) {
                    uploadBuffer.addItem(mvalue);
                }
            }
        }
        // Put upload buffer data.
        synchronized (uploadBuffer) {
            resultMap.put("u3jz_sfs", uploadBuffer.encode());
        }
        return mapToString(resultMap);
    }

    /** A statistics item asked for in a way the store does not serve. */
    public static final class StatException extends Exception {
        public StatException(String message) {
            super(message);
        }
    }

    /** Loads the restored statistics off the caller's thread. */
    private static final class InitDataLoader extends Thread {
        InitDataLoader() {
            super("CoreStatInit");
        }

        @Override
        public void run() {
            loadInitData();
        }
    }

    /**
     * Holder class, so the single instance is created on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final CoreStatManager INSTANCE = new CoreStatManager();
    }
}
