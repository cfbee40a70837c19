/*
 * Downloads and unpacks H5 app packages and fetches the client configuration and full app list
 * from the app-center server. downloadApp builds an archive path under NBAM_APP_CENTER_AMR_PATH
 * and an unpack directory under NBAM_APP_CENTER_UNZIP, then passes both to the private installApp.
 * That method runs an AppInstallTask whose callback saves the downloaded stream and then calls
 * upzipApp, which reports the result to the listener. Per-app data is always read through
 * NBAppService.getNbAppStorage, right after NBAppService.setNblId has been called with that app's
 * id. The config and app-list writers create their JSON files only once and never overwrite an
 * existing file.
 */
package com.alipay.mobile.nebula.appcenter.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.appcenter.AppInstallTask;
import com.alipay.mobile.nebula.appcenter.HttpClientUtil;
import com.alipay.mobile.nebula.appcenter.UnTarCallback;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;
import com.alipay.mobile.nebula.appcenter.util.AppCenterUtil;
import com.alipay.mobile.nebula.appcenter.util.FileUtil;
import com.alipay.mobile.nebula.appcenter.util.ZipUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBAppCenterUtil {
    public static final String TAG = "NBAppCenterUtil";
    /**
     * All four paths are fixed when the class loads, from AppCenterUtil.getDataDir(). Downloaded
     * archives sit directly in the AMR directory under their URL file name, and unpacked apps go
     * under UNZIP/<nblId>/<version>.
     */
    public static final String NBAM_APP_CENTER_AMR_PATH = AppCenterUtil.getDataDir()+ "/files/h5container/apps/NBAM_APP_CENTER_AMR";
    public static final String NBAM_APP_CENTER_UNZIP = AppCenterUtil.getDataDir()+ "/files/h5container/apps/NBAM_APP_CENTER_UNZIP";
    public static final String NB_APP_STORGE_PATH = AppCenterUtil.getDataDir()+ "/files/h5container/NBAppStorage.json";
    public static final String NB_APP_CLIENT_CONFIG = AppCenterUtil.getDataDir()+ "/files/h5container/config.json";

    /**
     * 下载安装包，安装
     */
    public static void downloadApp(String appUrl, final String nblId, String version,
                                   NBAppCenterListener listener, final boolean force){
        //存储文件名
        final String targetAmrPath = NBAM_APP_CENTER_AMR_PATH+appUrl.substring(appUrl.lastIndexOf("/"));
        // The unpack directory is UNZIP/<nblId>/<version>; for example, nblId "demo" and version
        // "1.0" give NBAM_APP_CENTER_UNZIP + "/demo/1.0". The archive path above keeps the URL's
        // last segment with its leading slash, so ".../pkg/app.amr" becomes AMR_PATH + "/app.amr",
        // and a URL with no '/' throws because substring receives -1.
        final String targetTarPath = NBAM_APP_CENTER_UNZIP+"/"+nblId+"/"+version;
        // Both paths must resolve strictly inside their base directories, so ".." in the file
        // name, nblId or version cannot put files elsewhere. If either check fails, nothing is
        // downloaded and the listener is never called.
        if (!isInsideDir(NBAM_APP_CENTER_AMR_PATH, targetAmrPath)
                || !isInsideDir(NBAM_APP_CENTER_UNZIP, targetTarPath)) {
            H5Log.e(TAG, "invalid app path: " + targetAmrPath + " " + targetTarPath);
            return;
        }
        H5Log.d(TAG, "upzip path: "+targetTarPath);

        installApp(appUrl, targetAmrPath, targetTarPath, listener, nblId, force);
    }

    /**
     * Both sides are canonicalised, which resolves ".." and symbolic links. Appending the
     * separator rejects the base itself and siblings such as base + "X", and an IOException during
     * resolution counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装H5App应用
     */
    public static void installApp(String nblId, final NBAppCenterListener nbAppCenterListener) {
        /**
         * get H5App package url
         */
        NBAppService.setNblId(nblId);
        // The storage is read only after setNblId with the same id. Its package URL and version
        // feed downloadApp with force set to false.
        NBAppStorage storage = NBAppService.getNbAppStorage();
        String appUrl = storage.getAppUrl();
        String version = storage.getAppVersion();
        downloadApp(appUrl, nblId, version, nbAppCenterListener, false);
    }

    /**
     * Synchronized on the class, so only one install at a time passes through here. run() is
     * called directly, so the caller waits while it executes.
     */
    private synchronized static void installApp(String appUrl, final String targetAmrPath,
                                                final String targetTarPath, final NBAppCenterListener listener, final String nblId, boolean force) {
        UnTarCallback unTarCallback = new UnTarCallback() {

            @Override
            public String onDoSaveTar(InputStream inputStream) {
                // Copies the stream into the archive file and returns the file's path. It returns
                // null when the file cannot be created or when opening, reading or writing fails.
                if (FileUtil.createFile(targetAmrPath)) {
                    try {
                        FileOutputStream os = new FileOutputStream(targetAmrPath);
                        int bytesRead = 0;
                        byte[] buffer = new byte[1204];
                        // Copies in chunks of at most the buffer size until read returns -1 at the
                        // end of the stream.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }
                        return targetAmrPath;
                    } catch (FileNotFoundException e) {
                        H5Log.e(TAG, "input error" + e);
                    } catch (IOException e) {
                        H5Log.e(TAG, "io error " + e);
                    }
                }
                return null;
            }

            @Override
            public void onPostUnTar(final String amrPath) {
                H5Log.d(TAG, "amr path:" + amrPath + " tar path:" + targetTarPath);
                // upzipApp treats a null or empty path as a failure and reports false without
                // unpacking anything.
                upzipApp(amrPath, targetTarPath, nblId, listener);
            }
        };

        // force passes through to the task unchanged; the public installApp always sends false.
        AppInstallTask appInstallTask = new AppInstallTask(appUrl, unTarCallback, nblId, force);
        appInstallTask.run();
    }

    /**
     * nblId 是否已经安装
     */
    public static boolean isInstalled(String nblId) {
        NBAppService.setNblId(nblId);
        NBAppStorage storage = NBAppService.getNbAppStorage();
        String version = storage.getAppVersion();
        // An app counts as installed only if <nblId>.tar exists in the directory for the stored
        // version. For example, "demo" at version "1.0" checks UNZIP/demo/1.0/demo.tar.
        String targetTarPath = NBAM_APP_CENTER_UNZIP+"/"+nblId+"/" + version + "/" + nblId + ".tar";
        return FileUtil.pathExists(targetTarPath);
    }

    /**
     * 请求更新客户端配置信息
     */
    public static void requestClientConfig() {
        //请求更新配置信息
        String requstUrl = NBAppService.getAppEnvironment() + "/api/client/config";
        // Only the bundle id is sent. The raw response goes to saveAppConfig, which ignores null.
        String param = "bundleid=" + NBAppCenter.getInstance().getBundleId();
        String response = HttpClientUtil.request(requstUrl, param);
        H5Log.d(TAG, "client config:"+response);
        saveAppConfig(response);
    }

    /**
     * 请求全量应用信息
     */
    public static String requstAllAppInfo(){
        String requstUrl = NBAppService.getAppEnvironment() + "/api/app";
        NBAppCenter instance = NBAppCenter.getInstance();
        // The parameters sit in a HashMap, so their order in the query string follows hash order,
        // not the order they were put in. Values are appended as they are, and query goes out with
        // an empty value.
        Map paramMap = new HashMap();
        paramMap.put("system", "4.44");
        paramMap.put("client", instance.getClientVersion());
        paramMap.put("sdk", "1.02");
        paramMap.put("platform", "android");
        paramMap.put("preset", "1");
        paramMap.put("env", "production");
        paramMap.put("channel", instance.getEnvironment());
        paramMap.put("query", "");
        paramMap.put("bundleid", instance.getBundleId());

        StringBuffer param = new StringBuffer();
        Set<Map.Entry> entrys = paramMap.entrySet();
        for (Map.Entry entry : entrys) {
            param.append(entry.getKey());
            param.append("=");
            param.append(entry.getValue());
            param.append("&");
        }
        // deleteCharAt drops the trailing '&', so entries a=1 and b=2 become "a=1&b=2". The map
        // always holds nine entries here, so there is always a character to delete.
        String response = HttpClientUtil.request(requstUrl, param.deleteCharAt(param.length()-1).toString());
        H5Log.d(TAG, response);

        // A missing stat counts as "fail". Only "success" produces a result, {"appList": data},
        // even when data is absent. Every other response returns null.
        JSONObject jsonObject = H5Utils.parseObject(response);
        String stat = H5Utils.getString(jsonObject, "stat", "fail");
        JSONObject finalObject = null;
        JSONArray array = H5Utils.getJSONArray(jsonObject, "data", null);
        if("success".equals(stat)){
            finalObject = new JSONObject();
            finalObject.put("appList", array);
            return finalObject.toJSONString();
        }
        return null;
    }

    /**
     * 保存客户端配置信息
     */
    private static void saveAppConfig(String config) {
        if(config == null){
            return ;
        }
        JSONObject jsonObject = H5Utils.parseObject(config);

        // Nothing is written unless stat is "success". Because an existing file also stops the
        // method, a config that has been saved is never refreshed here.
        String stat = H5Utils.getString(jsonObject, "stat", "fail");
        //配置文件已存在则不写入，否则创建配置文件
        if (!"success".equals(stat) || FileUtil.pathExists(NB_APP_CLIENT_CONFIG)) {
            return ;
        }
        // The file is created before the content is built and written. The check above is
        // therefore skipped on later calls even if this write fails.
        FileUtil.createFile(NB_APP_CLIENT_CONFIG);

        JSONObject finalObject = null;
        JSONArray array = H5Utils.getJSONArray(jsonObject, "data", null);
        if(config != null && !config.isEmpty() && "success".equals(stat)){
            //有配置数据则写入
            finalObject = new JSONObject();
            // The stored shape is {"config": data}, where data is the server's array.
            finalObject.put("config", array);
        }else{
            return ;
        }
        try {
            // Passing false opens the file in overwrite mode, so the JSON replaces whatever the
            // file already holds.
            FileWriter writer = new FileWriter(NB_APP_CLIENT_CONFIG, false);
            BufferedWriter os = new BufferedWriter(writer);
            os.write(finalObject.toJSONString());
            os.close();
        }catch (IOException e) {
            H5Log.e(TAG, "write json error " + e);
        }
    }

    /**
     * 存储应用列表信息
     */
    public static void saveAppListInfo(String nbAppMsg) {
        if(nbAppMsg == null){
            return ;
        }

        //应用信息文件已存在则不写入，否则创建应用信息文件
        if (FileUtil.pathExists(NB_APP_STORGE_PATH)) {
            return ;
        }
        // The file is created even for an empty message. In that case nothing is written, and
        // later calls still return early because the file exists.
        FileUtil.createFile(NB_APP_STORGE_PATH);

        if(nbAppMsg != null && !nbAppMsg.isEmpty()){
            try {
                FileWriter writer = new FileWriter(NB_APP_STORGE_PATH, false);
                BufferedWriter os = new BufferedWriter(writer);
                os.write(nbAppMsg);
                os.close();
            }catch (IOException e) {
                H5Log.e(TAG, "write json error " + e);
            }
        }
    }

    /**
     * 解压应用
     */
    static void upzipApp(String targetAmrPath, String targetTarPath, String nblId, NBAppCenterListener listener){
        // Package-private so the install callback can reach it. The listener gets ZipUtil.unzip's
        // result, or false when no archive path was saved, so it is called exactly once per call.
        if (targetAmrPath != null && !targetAmrPath.isEmpty()) {
            boolean response = ZipUtil.unzip(targetAmrPath, targetTarPath);
            listener.installListener(response, nblId);
        } else {
            listener.installListener(false, nblId);
        }
    }
}
