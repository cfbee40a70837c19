/*
 * Maps backend parameter keys (cdkey) to core-side keys, records two integers per core key, and
 * seeds each parameter's default string into SettingsManager. The maps are static. The first
 * getInstance call builds the singleton, and its constructor calls registerAllCloudDataMapCore
 * when the maps are empty. Each registerParam call writes all three maps and then calls
 * setSetting. registerParam is public, and the constructor passes the instance to
 * MediaCdParams.registerCDKeys, so that class can add entries to the same maps in the same pass.
 * The static lookups return null or 0 until that first getInstance call.
 */
package com.uc.webview.business.e;

import com.pnf.dex2jar0;
import com.uc.media.MediaCdParams;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.settings.SettingsManager;
import com.uc.webview.network.Priority;

import java.util.HashMap;

/** 
 * Cd参数注册管理类，维护cdKey与Core识别ID之间的映射
 */
public final class CdParamRegistry {

    /**
     * Keyed by cdkey, for example "pagediff" maps to "NetworkPageDiff". Most entries use the same
     * string on both sides.
     */
    private static final HashMap<String, String> cdKeyToCoreKey;
    
    /**
     * Holds the first integer (persisIntValue), keyed by core key. For example, "NetworkPageDiff"
     * gives 1.
     */
    private static final HashMap<String, Integer> coreKeyToIntValue;
    
    /**
     * Holds the second integer (singleCollectmode), keyed by core key. For example,
     * "NetworkPageDiff" gives 2. The registrations in this file use values from 1 to 5.
     */
    private static final HashMap<String, Integer> coreKeyToSecondaryInt;
    
    private static CdParamRegistry instance = null;
    private static boolean debugEnabled = false;
    
    static {
    	cdKeyToCoreKey = new HashMap<String, String>();
    	coreKeyToIntValue = new HashMap<String, Integer>();
    	coreKeyToSecondaryInt = new HashMap<String, Integer>();
    }
    
    private CdParamRegistry() {
    	// Runs only from getInstance under the class lock. Because the maps are static, this check
    	// keeps a filled registry from being registered, and its settings seeded, a second time.
    	if(cdKeyToCoreKey.size() == 0){
    		registerAllCloudDataMapCore();
		}
    }
    
	/**
	 * 获取该实例
	 */
	public static synchronized CdParamRegistry getInstance() {
		if(instance == null){
			instance = new CdParamRegistry();
		}
		return instance;
	}
	
    /**
     * 获取Cd参数对应的，Core识别的ID
     */
    public static String getCoreKey(String cdkey){
    	// Returns null for an unknown cdkey, and for every key before the first getInstance call.
    	return cdKeyToCoreKey.get(cdkey);
    }
    
    /**
	 * 获取Core识别ID对应的int值，未注册时返回0
	 */
    public static int getCoreIntValue(String coreKey){
    	Integer value = coreKeyToIntValue.get(coreKey);
    	// Every first integer registered in this file is at least 1, so 0 marks an unknown core
    	// key.
    	if(value == null){
    		return 0;
    	}else{
    		return value.intValue();
    	}
    }
    
    /**
	 * 获取Core识别ID对应的第二个int值，未注册时返回0
	 */
    public static int getCoreSecondaryInt(String coreKey){
    	Integer secondaryInt = coreKeyToSecondaryInt.get(coreKey);
    	// The second integers registered in this file are also all at least 1, so 0 again means
    	// the core key was not registered.
    	if(secondaryInt == null){
    		return 0;
    	}else{
    		return secondaryInt.intValue();
    	}
    }
    
	
	/**
	 * 注册Cd参数与Core识别ID的映射，并写入默认值
	 * @param cdkey 后台标识Id
	 * @param coreKey  core端识别Id
	 * @param defaultValue 默认值
	 */
    public final void registerParam(String cdkey, String coreKey, int persisIntValue, int singleCollectmode, String defaultValue) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Locks on the instance. The static getters read the maps without this lock.
        synchronized (this) {
        	// HashMap.put replaces earlier values. Registering a core key again overwrites both of
        	// its integers, and the last call wins.
        	cdKeyToCoreKey.put(cdkey, coreKey);
        	coreKeyToIntValue.put(coreKey, persisIntValue);
        	coreKeyToSecondaryInt.put(coreKey, singleCollectmode);
            if(debugEnabled){
            	StringBuilder sb = new StringBuilder();
            	sb.append("CD_DEBUG:CD_PARAM, init default values, cdKey:");
            	sb.append(cdkey);
            	sb.append(", coreKey:");
            	sb.append(coreKey);
            	sb.append(", defaultValue:");
            	sb.append(defaultValue);
            }
        	// Each default goes to SettingsManager as text under the fixed first argument 1.
        	// Numbers are strings here, such as "180" or "-1".
        	SettingsManager.getInstance().setSetting(1, cdkey, defaultValue);
        }
        
    }
	
    
    public final synchronized HashMap<String, String> getCdKeyMap(){
    	// Returns the live static map, not a copy, so the caller's changes show up in getCoreKey.
    	return cdKeyToCoreKey;
    }
    
    private void registerAllCloudDataMapCore() {
    	registerParam("pagediff", "NetworkPageDiff", 1, 2, "0");
    	registerParam("pagediff_tmpl", "NetworkPageDiffTmpl", 2, 2, "0");
    	registerParam("nwerr_switch", "UBISiNetWorkErrorStaticSwitch", 3, 1, "0");
    	// Defaults such as this ";"-separated list are stored and seeded verbatim. No parsing
    	// happens during registration.
    	registerParam("u3jz_sTraff2", "NetworkTrafficStaticSwitch", 32, 3, "0;5;10;100"); 
    	registerParam("pbstat", "pbstat", 8, 2, "0");
    	registerParam("u3pb_scterr", "u3pb_scterr", 9, 2, "0");
    	registerParam("ucdns2_control_flag", "NetworkUCDNS2ControlFlag", 27, 2, "0");
    	registerParam("u3pb_sxperr", "u3pb_sxperr", 29, 2, "0");
    	registerParam("u3pb_s_zyfz", "u3pb_s_zyfz", 30, 2, "0");
    	registerParam("u3pb_sqzsf", "u3pb_sqzsf", 33, 2, "0");
    	registerParam("u3pb_szddq", "u3pb_szddq", 60, 2, "0");
    	registerParam("u3pb_s_read_www", "u3pb_s_read_www", 35, 2, "0");
    	registerParam("u3pb_s_form", "u3pb_s_form", 93, 1, "0");
    	registerParam("u3pb_s_js_dialog", "u3pb_s_js_dialog", 95, 1, "0");
    	registerParam("u3pb_s_adb_top", "u3pb_s_adb_top", 37, 2, "0");
    	registerParam("u3pb_s_adb_rule", "u3pb_s_adb_rule", 38, 2, "0");

    	registerParam("malicious_traffic", "malicious_traffic", 36, 3, "");
    	registerParam("u3pb_s_t2time", "u3pb_s_t2time", 76, 2, "1");
    	registerParam("u3pb_t2delaytime", "u3pb_t2delaytime", 106, 2, "200");
    	
    	registerParam("xt_jiange", "NETWORK_HEARTBEAT_INTERVAL", 10, 2, "-1");
    	registerParam("xt_seg", "NETWORK_HEARTBEAT_CHANGE_RANGE", 11, 2, "-1");
    	registerParam("xt_delay", "NETWORK_HEARTBEAT_SCENE_DELAY", 12, 2, "-1");
    	
    	registerParam("xt_max_cycle", "NETWORK_HEARTBEAT_TTL", 13, 2, "-1");
    	registerParam("xt_max", "NETWORK_HEARTBEAT_MAX_TRAFFIC_LEVEL", 14, 2, "-1");
 
    	registerParam("u3jz_fb_proxy", "NETWORK_FACEBOOK_VIA_PROXY",43, 2, "1");
    	registerParam("u3jz_pry_errtm", "NETWORK_PROXY_ERROR_TIME", 101, 2, "0");        
        registerParam("u3jz_con_timeout", "NETWORK_MAX_KEEPALIVE_TIMEOUT",44, 2, "180");
        
        registerParam("u3jz_thrd_num", "NETWORK_THREAD_NUM",50, 2, "2577");
        // Holds "#"-separated name:number pairs in one string, passed on unchanged like every
        // other default.
        registerParam("u3jz_precon_strategy", "NETWORK_RECON_UCPROXY_PERMIT_USE_MIN_NUM",71, 3, "VIP:10#HIGH:11#NORMAL:11#LOWER:12");
        registerParam("u3jz_precon_proxy_max", "NETWORK_RECON_UCPROXY_MAX_KEEP_NUM",72, 2, "6");
        // This default is computed at registration time: string concatenation turns the integer
        // returned by Priority.HIGH.getValue() into text.
        registerParam("u3jz_precon_pri", "NETWORK_RECON_UCPROXY_ENLARGE_THRESHOLD_PRIORITY", 73, 2, Priority.HIGH.getValue()+"");
        registerParam("u3jz_precon_asupb", "NETWORK_PRECON_ALLOW_SUBREQ_USE_PRECONN",74, 2, "0");
        registerParam("u3jz_precon_srpc", "NETWORK_PRECON_SUBRES_PREBROWSER", 80, 2, "0"); 
        registerParam("u3jz_precon_pmmh", "NETWORK_PRECON_MAX_MAIN_HOST",82, 2, "-1");
        registerParam("u3jz_precon_pmlc", "NETWORK_PRECON_MAX_LAUNCH_COUNT",81, 2, "-1");


        registerParam("u3jz_pref_ugth", "NETWORK_PREFETCH_USGHIT_THHD", 82, 2, "-1");
        registerParam("u3jz_pref_als", "NETWORK_PREFETCH_ALLOW_LAUN_SRC", 99, 2, "-1");
        registerParam("u3jz_pref_rht", "NETWORK_PREFETCH_RECT_HEIGHT_THR",100, 2, "-1");  
        
        registerParam("u3jz_sdrc", "DOUBLE_REQUEST_SWITCHER", 41, 2, "0");
        registerParam("u3jz_drpro", "u3jz_drpro", 65, 2, "0");
        registerParam("u3jz_conval", "u3jz_conval", 94, 2, "0");
        registerParam("u3jz_dns_mode", "NETWORK_DNS_MODE", 55, 2, "-1");
        registerParam("videostat", "VideoSwitch", 6, 2, "0");
        registerParam("jspv", "AjaxPvSwtich", 7, 1, "1");
        registerParam("u3js_sfv", "FlashVideoSwitch", 34, 2, "0");
        
        registerParam("u3js_splugin", "PluginStatSwitch", 89, 2, "1");
        
        registerParam("u3js_sVT", "u3js_sVT", 46, 2, "0");
        registerParam("u3_sVM", "u3_sVM", 47, 2, "512");
        registerParam("u3_sVUP", "u3_sVUP", 77, 3, "");
        registerParam("u3_sVF", "u3_sVF", 78, 3, "");
        registerParam("u3js_sctdls", "u3js_sctdls", 52, 2, "1");
        registerParam("u3js_th_vi", "u3_use_multi_threads_video", 75, 1, "1");
        registerParam("u3js_video_proxy", "u3js_video_proxy", 85, 2, "1");
        registerParam("css_timeout", "CSSLoadTimeoutValue", 15, 3, "wifi=15;mobile=30");
        
        registerParam("script_async", "script_async", 69, 2, "3000");
        registerParam("u3_smemopt", "u3_smemopt", 17, 1, "0");
        // The newline characters are part of the single default string, which is not split here.
        registerParam("u3_sreduce_mem", "u3_sreduce_mem", 42, 3, "avg:4\nmax:6\nhbt:8");
        registerParam("core_js_device_st", "core_js_device_st", 28, 2, "1");
        registerParam("u3js_ijst", "u3js_ijst", 40, 2, "0");
    	registerParam("core_jz_spkw", "Preread_Keyword_Stat_Switch", 31, 1, "0");

    	// The boolean GlobalSettings value picks which of two dispatcher URLs becomes the default.
    	// It is read once, when the singleton is built, so a later change to that setting does not
    	// change the seeded default.
    	registerParam("ucloud_download_site", "ucloud_download_site", 57, 3, GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion") ? "http://mydiskm.browser-intl.example/dispatcher?uc_param_str=frpfvesscpmilaprnisieint" :"http://mydiskm.browser-cn.example/dispatcher?uc_param_str=frpfvesscpmilaprnisieint");
    	registerParam("ucloud_download_switch", "ucloud_download_switch", 56, 1, "1");
  
        registerParam("u3jz_3xx2proxy", "u3jz_3xx2proxy", 83, 2, "0");
        registerParam("u3jz_chk_pry_con", "u3jz_chk_pry_con", 79, 2, "1");
        registerParam("u3jz_bdnovel_2_pry", "u3jz_bdnovel_2_pry", 86, 3, "");
        registerParam("u3jz_pry_pd", "u3jz_pry_pd", 87, 2, "1");
        registerParam("u3jz_pry_srpd", "u3jz_pry_srpd", 88, 2, "0");
        registerParam("u3jz_x_online_host", "u3jz_x_online_host", 107, 3, "");
        registerParam("u3jz_smart_proxy", "NetworkProxyRules", 48, 2, "1");

        registerParam("u3jz_img2pr_gmt", "u3jz_img2pr_gmt", 51, 3, "-1");
        registerParam("u3jz_straffic_info", "u3jz_straffic_info", 58, 3, "25;65;35;10;20;35;10;5;30;5");
        registerParam("u3jz_network_footprint", "u3jz_network_footprint", 59, 1, "0");//网络足迹
        registerParam("u3jz_s_t1t3", "u3jz_s_t1t3", 61, 2, "1");
        
        registerParam("u3xr_sEmtpyScreen", "EmptyScreen_Collect_Switch", 18, 1, "1");
        registerParam("u3xr_sImage", "Image_Collect_Switch", 19, 1, "1");
        registerParam("u3xr_sPerformace", "Performance_Collect_Switch", 25, 1, "1");
        registerParam("u3xr_sRdFreq", "RenderTime_Collect_Frequency", 24, 2, "15");
        
        registerParam("u3xr_flip_param", "core_flip_param", 39, 4, "-1");
        registerParam("u3xr_sHandler", "Handler_Collect_Switch", 54, 1, "0");
        
        registerParam("u3xr_sFlip_swiping", "Flip_Swiping_Collect_Switch", 67, 1, "0");
        registerParam("u3xr_sScroll_swiping", "Scroll_Swiping_Collect_Switch", 68, 1, "0");
        registerParam("u3xr_hevc_decode_flag", "u3xr_hevc_decode_flag", 91, 1, "0");
        
        registerParam("u3xr_thpri", "u3_thread_priority_policy", 63, 1, "1");
        registerParam("u3jz_lli", "LazyLoadImage", 62, 1, "0");
        registerParam("u3jz_ath", "Async_Transanction_Handle", 66, 1, "0");
        registerParam("web_page_color_theme_10", "web_page_color_theme_10", 70, 3, "0");
        
        registerParam("enable_adblock_important", "enable_adblock_important", 96, 1, "0");
        registerParam("enable_adblock_seperate", "enable_adblock_seperate", 97, 1, "0");
        registerParam("u3pb_znfd", "u3pb_znfd", 84, 2, "0");
        registerParam("u3pb_s_delay_async_script", "u3pb_s_delay_async_script", 90, 2, "1");
        registerParam("u3jz_t2_sync_switch", "u3jz_t2_sync_switch", 92, 1, "1");
        
        // Passes the instance before the constructor returns, so MediaCdParams can call
        // registerParam into the same maps. Any key it registers that is registered again below is
        // overwritten, because put keeps the last value.
        MediaCdParams.registerCDKeys(this);

        // sdk相关
        registerParam("sdk_min_sdk_ver","sdk_min_sdk_ver", 102, 3, "0");
        
        
        registerParam("u3jz_pagediff_request_timeout","u3jz_pagediff_request_timeout", 103, 2, "40");
        // A fractional default stays as the text "0.05". Registration never converts it.
        registerParam("u3jz_pagediff_compress_to","u3jz_pagediff_compress_to", 104, 5, "0.05");
        registerParam("u3jz_pagediff_template","u3jz_pagediff_template", 105, 2, "10");
        registerParam("u3jz_smart_rule_main_numbers","u3jz_smart_rule_main_numbers", 111, 2, "300");
        registerParam("u3jz_smart_rule_sub_numbers","u3jz_smart_rule_sub_numbers", 112, 2, "400");
        registerParam("u3jz_error_dtop_switch","u3jz_error_dtop_switch", 109, 2, "1");
        registerParam("u3pb_s_responsive_images_stat","u3pb_s_responsive_images_stat", 108, 1, "0");
        registerParam("u3pb_njsinject","u3pb_njsinject", 113, 1, "1");
	}
}
