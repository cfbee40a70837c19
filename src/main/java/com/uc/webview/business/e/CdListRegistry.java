/*
 * Maps backend list keys (cdkey) to core-side keys and to an integer operation type, and seeds
 * each key's default into BusinessRuleManager. The three maps are static and are filled once, when
 * the first getInstance call builds the singleton. Its constructor runs initDefaults, and each
 * registerItem call writes one entry into all three maps before it pushes the default with
 * updateSetting. The static lookups read the maps directly, so they return null or 0 until
 * getInstance has run at least once.
 */
package com.uc.webview.business.e;

import com.pnf.dex2jar0;
import com.uc.webview.business.settings.BusinessRuleManager;

import java.util.HashMap;

/**
 * Cd名单注册管理类，维护cdkey、coreKey与operationType之间的映射
 */
public final class CdListRegistry {

    /**
     * Keyed by cdkey. Most entries use the same string on both sides, but some do not, for example
     * "allow_popup_list" maps to "ResWinOpen".
     */
    private static final HashMap<String, String> cdKeyToCoreKey;
    
    /**
     * Holds the same operation type as coreKeyToIntValue, reached by cdkey, so
     * getCdIntValue("allow_popup_list") and getCoreIntValue("ResWinOpen") both give 4.
     */
    private static final HashMap<String, Integer> cdKeyToIntValue;
    
    private static final HashMap<String, Integer> coreKeyToIntValue;
    
    /**
     * Created lazily in getInstance, which holds the class lock, so only one constructor run fills
     * the maps.
     */
    private static CdListRegistry instance = null;
    private static boolean debugEnabled = false;
    
    static {
    	cdKeyToCoreKey = new HashMap<String, String>();
    	cdKeyToIntValue = new HashMap<String, Integer>();
    	coreKeyToIntValue = new HashMap<String, Integer>();
    }
    
    private CdListRegistry() {
    	initDefaults();
    }
    
	
	/**
	 * 获取该实例
	 */
	public static synchronized CdListRegistry getInstance() {
		if(instance == null){
			instance = new CdListRegistry();
		}
		return instance;
	}
	
    /**
     * 获取Cd名单对应的，Core识别的ID
     */
    public static String getCoreKey(String cdkey){
    	// Returns null for an unregistered cdkey, and for every key before the first getInstance
    	// call.
    	return cdKeyToCoreKey.get(cdkey);
    }
    
    /**
     * 获取Core识别ID对应的operationType，未注册时返回0
     */
    public static int getCoreIntValue(String coreKey){
    	Integer value = coreKeyToIntValue.get(coreKey);
    	// Every operation type registered in initDefaults is at least 1, so 0 tells the caller
    	// that the key is unknown.
    	if(value == null){
    		return 0;
    	}else{
    		return value.intValue();
    	}
    }
    
	/**
	 * 获取cdkey对应的operationType，未注册时返回0
	 */
	public static int getCdIntValue(String key) {
		Integer value = cdKeyToIntValue.get(key);
		if (value == null) {
			return 0;
		} else {
			return value.intValue();
		}
	}
    
	/**
	 * 注册Cd名单与Core识别ID的映射，并写入默认值
	 * 
	 * @param cdkey 后台标识Id
	 * @param coreKey  core端识别Id
	 * @param operationType operationType
	 * @param defaultValue 默认值
	 */
    private void registerItem(String cdkey, String coreKey, int operationType, String defaultValue) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Locks on the instance. The static getters read the maps without taking this lock.
        synchronized (this) {
        	// HashMap.put replaces any earlier value for the same key. If a cdkey were registered
        	// again with a new coreKey, the old coreKey would stay in coreKeyToIntValue.
        	cdKeyToIntValue.put(cdkey, operationType);
        	coreKeyToIntValue.put(coreKey, operationType);
        	cdKeyToCoreKey.put(cdkey, coreKey);
            if(debugEnabled){
            	StringBuilder sb = new StringBuilder();
            	sb.append("CD_DEBUG:CD_LIST, init default values, operationType:1, cdkey:");
            	sb.append(cdkey);
            	sb.append(", coreKey:");
            	sb.append(coreKey);
            	sb.append(", defaultValue:");
            	sb.append(defaultValue);
            }
            // Every default goes to BusinessRuleManager under the fixed first argument 1, as a
            // string. For most entries that string is empty.
            BusinessRuleManager.getInstance().updateSetting(1, cdkey, defaultValue);
        }
        
    }
	
    
    public final synchronized HashMap<String, String> getCdKeyMap(){
    	// Returns the live static map, not a copy, so changes the caller makes show up in
    	// getCoreKey.
    	return cdKeyToCoreKey;
    }
    
    private void initDefaults() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
        	// The maps are static and outlive any instance. A non-empty map means the defaults
        	// were already registered, so this check skips both the puts and the repeated
        	// updateSetting calls.
        	if(cdKeyToCoreKey.size() == 0){
        		
        		registerItem("ResDirectWap", "ResDirectWap", 1, "");
        		registerItem("ResHttps", "ResHttps", 2, "");
        		registerItem("ResCloudSafe", "ResCloudSafe", 3, "");
        		registerItem("ResScriptAsyncBlacklist", "ResScriptAsyncBlacklist", 27, "");
        		
        		registerItem("allow_popup_list", "ResWinOpen", 4, "");
        		registerItem("flashplayer_name", "ResAutoFlash", 5, "");
        		registerItem("cross_origin_whitelist", "ResPageCrossOriginWhitelist", 6, "");
        		registerItem("cross_target_whitelist", "ResPageCrossTargetWhitelist", 7, "");
        		registerItem("bwlist_127001_to_ucdns", "ResUCDNSWhiltelist", 8, "");
        		registerItem("bwlist_apps_call_forbid", "bwlist_apps_call_forbid", 9, "");
        		// The default is one string of host patterns joined by "^^". It is passed
        		// unchanged, and registration does not parse it.
        		registerItem("bwlist_wap_deny", "NetworkUSWapDenyList", 10, "*.baidu.com^^*.m.taobao.com^^*.3g.qq.com^^*.z.qq.com^^*.m.tmall.com^^ma.browser-intl.example^^news.browser-cn.example^^hao.browser-cn.example^^dp.sina.cn^^*.google.com^^*.z.qq.com^^m.*^^wap.*^^3g.*^^m.yisou.com^^huochepiao.tickets-partner.example^^");
        		registerItem("bwlist_wap_force", "NetworkUSWapForceList", 11, "bbs.*");
        		registerItem("bwlist_https_proxy", "NetworkUSHttpsProxyList", 39, "");
        		registerItem("bwlist_img_wap_deny", "NetworkUSImgWapDenyList", 23, "");
        		registerItem("bwlist_fb_wap_deny", "NetworkUSFBWapDenyList", 42, "");
        		registerItem("bwlist_del_rules", "NetworkDelSmartProxyRules", 12, "");
        		registerItem("u3jz_redirect_watching", "u3jz_redirect_watching", 13, "");
        		registerItem("bwlist_simple_ua", "bwlist_simple_ua", 14, "");
        		registerItem("u3jz_domain_reflectlist", "u3jz_domain_reflectlist", 16, "");
        		registerItem("u3jz_hostip", "u3jz_hostip", 17, "");
        		registerItem("bwlist_ucswitch_domain", "bwlist_ucswitch_domain", 15, "");
        		registerItem("u3jz_lli_deny", "ResLazyLoadImageDenyList", 18, "");
        		registerItem("mm_crash_list", "mm_crash_list", 19, "");
                registerItem("FreeVideoResourceWhiteList", "FreeVideoResourceWhiteList", 40, "*.hotpost.dev.uae.browser-cn.example^^*.sohu.com^^");
    

        		registerItem("u3jz_netdefend_dns",  "u3jz_netdefend_dns", 20, "");
        		registerItem("u3jz_netdefend_resv2",  "u3jz_netdefend_resv2", 21, "");
        		registerItem("u3jz_netdefend_forceproxy", "u3jz_netdefend_forceproxy", 22, "");
        		// Each host here is followed by "|" and a digit. Like every default in this file,
        		// the string is stored and pushed verbatim.
        		registerItem("u3jz_gouwu_host_list", "u3jz_gouwu_host_list", 33, "gouwu.browser-cn.example|1^^igouwu.browser-cn.example|3^^jifengw.browser-cn.example|1^^hongbaogw.browser-cn.example|1");
        		registerItem("u3js_force_tls_list", "u3js_force_tls_list", 34, "");
        		registerItem("u3jz_vendor_watchinglist", "u3jz_vendor_watchinglist", 36, "");
        		registerItem("adjust_font_size", "adjust_font_size", 24, "");
        		registerItem("force_systemplayer_list", "force_systemplayer_list", 25, "");
        		registerItem("system_player_android_list", "system_player_android_list", 26, "");
        		registerItem("bwlist_prkw_scann","PrereadKeywordScannBlackList", 29, "");
        		registerItem("u3jz_smhost", "u3jz_smhost", 28, "");
        		registerItem("u3js_disable_flash_models", "u3js_disable_flash_models", 31, "");
        		registerItem("u3js_disable_flash_api_levels", "u3js_disable_flash_api_levels", 32, "");

        		registerItem("u3jz_session_cookie_list", "u3jz_session_cookie_list", 35, "");
        		
        		registerItem("resadstattopblacklist", "ResADStatTopBlacklist", 30, "");
        		
        		registerItem("u3jz_netcut_resist_list", "u3jz_netcut_resist_list", 37, "upload.facebook.com|1");

                registerItem("resdisplayflexwhitelist", "ResDisplayFlexWhitelist", 38, "");

        		registerItem("u3_video_blockvideorefer", "u3_video_blockvideorefer", 41, "");

        		registerItem("resadwhitelist", "ResADWhiteList", 43, "");
        	}
        }
	}
}
