/*
 * Holds one process-wide loader whose bundleManager field must be assigned before getBundleContext
 * is called. parseBundles reads a configuration stream into text, parses it as JSON and returns
 * the value of the "bundles" key. JSON errors are wrapped in BundleFrameworkException.
 */
package com.alibaba.footstone.loader;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.BundleFrameworkException;
import com.alibaba.footstone.framework.BundleManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BundleLoader, holds the shared BundleManager and parses the bundles configuration
 *
 */
public final class BundleLoader {
    private static BundleLoader instance = new BundleLoader();

    private BundleLoader() {
    }

    /**
     * Get BundleLoader
     *
     * @return BundleLoader
     */
    public static BundleLoader getInstance() {
        return instance;
    }

    public BundleManager bundleManager;

    /**
     * Parse the bundles configuration which as InputStream type
     *
     * @param is stream holding the configuration JSON
     * @return the "bundles" array
     * @throws IOException if the stream cannot be read
     */
       public static JSONArray parseBundles(InputStream is) throws IOException {
        // An empty stream yields an empty string, which fails to parse and is reported as a config
        // error.
        String configJson = readStream(is);
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            // A missing key or a non-array value also throws JSONException, which is wrapped
            // below.
            JSONArray bundles = jsonObject.getJSONArray("bundles");
            return bundles;
        } catch (JSONException e) {
            throw new BundleFrameworkException("config file error.", e);
        }
    }

    public static BundleContext getBundleContext(){
        if(instance.bundleManager == null){
            throw new BundleFrameworkException("bundle manager is not initialized.");
        }
        return instance.bundleManager.context;
    }

    private static String readStream(InputStream is) throws IOException {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // Each line, the last one included, is followed by a newline, so original line
                // endings are normalized to \n.
                buffer.append(line).append("\n");
            }
            return buffer.toString();
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
