/*
 * Gathers web view statistics behind one shared instance. The record methods feed per-topic
 * BatchStat collectors, and the report methods build a one-off StatGroup and send it at once.
 * reportPageState does the lazy setup from GlobalSettings, so record methods that test enabled or
 * an adb flag do nothing until it has run with those settings on. recordText alone works from
 * construction.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.WebView;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import java.net.MalformedURLException;
import java.net.URL;

public class WebViewStat
{
	/**
	 * Built in the constructor and never replaced; every monhtj_ counter in reportPageState and
	 * reportLoadBucket goes through it.
	 */
	private TextStat textStat = null;
	/**
	 * The non-adb collectors stay null until the reportPageState call that first turns enabled on
	 * creates them together, which is why their record methods test enabled first.
	 */
	private FormStat formStat = null;
	private FixStat fixStat = null;
	private ReadStat readStat = null;
	private ReadWwwStat readWwwStat = null;
	private ScrollbarStat scrollbarStat = null;
	private AdbTopStat adbTopStat = null;
	private AdbRulesStat adbRulesStat = null;
	private AdbAppTopStat adbAppTopStat = null;
	private AdbAppRulesStat adbAppRulesStat = null;
	private AdbImpTopStat adbImpTopStat = null;
	private AdbImpRulesStat adbImpRulesStat = null;
	private AdbMatchedStat adbMatchedStat = null;
	private ScriptDelayStat scriptDelayStat = null;
	private JsDialogStat jsDialogStat = null;
	private FontStat fontStat = null;
	private UploadStat uploadStat = null;
	private PictureStat pictureStat = null;

	/**
	 * Set only in reportPageState and never cleared, so once it is true the setup block there is
	 * skipped for good.
	 */
	private boolean enabled = false;
	/**
	 * These sub-flags are read only once, in the call that turns enabled on, so later changes to
	 * the settings are not seen.
	 */
	private boolean coreErrorEnabled = false;
	private boolean xpErrorEnabled = false;
	private boolean readWwwEnabled = false;
	private boolean formEnabled = false;
	/**
	 * Reread on every reportPageState call while enabled is false, then kept as last read.
	 */
	private boolean adbTopEnabled = false;
	private boolean adbRulesEnabled = false;
	private boolean jsDialogEnabled = false;
	private int refreshCount = 0;
	private long lastRefreshTime = -1L;

	/**
	 * The JVM initializes this holder class, and so builds the instance, on the first getInstance
	 * call, and class initialization runs once.
	 */
	private static class SingletonHolder
	{
		private static WebViewStat instance = new WebViewStat();
	}

	private WebViewStat()
	{
		this.textStat = new TextStat(this);
	}

	public static WebViewStat getInstance()
	{
		return SingletonHolder.instance;
	}

	/**
	 * Static and independent of enabled. Both floats are scaled by 100 and truncated, so a font
	 * size of 1.5 is sent as 150.
	 */
	public static void reportZoom(float fontSize, float initialScale)
	{
		GlobalSettings settings = GlobalSettings.getInstance();
		if (settings.getIntValue("u3pb_sqzsf") != 0) {
			StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_qzsf_bl" });
			MapValue item = StatGroup.newItem();
			item.setInt("fs", (int)(fontSize * 100.0F));
			item.setInt("is", (int)(initialScale * 100.0F));
			event.addItem(item);
			event.report();
		}
	}

	public static void reportTextLength(int length)
	{
		GlobalSettings settings = GlobalSettings.getInstance();
		if (settings.getIntValue("u3pb_s_zyfz") != 0) {
			StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_zyfz" });
			MapValue item = StatGroup.newItem();
			item.setInt("length", length);
			event.addItem(item);
			event.report();
		}
	}

	/**
	 * Null or empty input returns before the settings are read. Otherwise it shares the u3pb_sqzsf
	 * switch and the u3pb_qzsf_bl group with reportZoom, under the field url.
	 */
	public static void reportUrl(String url)
	{
		if ((url == null) || (url.length() == 0))
			return;
		GlobalSettings settings = GlobalSettings.getInstance();
		if (settings.getIntValue("u3pb_sqzsf") != 0) {
			StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_qzsf_bl" });
			MapValue item = StatGroup.newItem();
			item.setString("url", url);
			event.addItem(item);
			event.report();
		}
	}

	public static void reportAltUrl(String altUrl)
	{
		if ((altUrl == null) || (altUrl.length() == 0))
			return;
		GlobalSettings settings = GlobalSettings.getInstance();
		if (settings.getIntValue("u3pb_sqzsf") != 0) {
			StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_qzsf_bl" });
			MapValue item = StatGroup.newItem();
			item.setString("aurl", altUrl);
			event.addItem(item);
			event.report();
		}
	}

	/**
	 * URL.getHost keeps only the host part, so a full address with a scheme and a path reduces to
	 * its host name.
	 */
	private static String hostOf(String url)
	{
		String host = url;
		try {
			host = new URL(url).getHost();
		}
		catch (MalformedURLException e) {
			// not a valid URL: the raw string is used as is
		}
		return host;
	}

	private static boolean isSkippedUrl(String url)
	{
		return (url == null) || (url.startsWith("ext:lp:"));
	}

	/**
	 * Requires an earlier reportPageState call with a non-skipped url, the only place
	 * adbMatchedStat is created. recordAdbMatch2 and recordAdbMatch3 follow the same path.
	 */
	public final void recordAdbMatch(int a, int b, int c)
	{
		this.adbMatchedStat.recordMatch(a, b, c);
	}

	/**
	 * Skips null or ext:lp: urls, runs the lazy setup, then bumps monhtj_ counters based on the ad
	 * block settings, loadType and the font mode. These counters are kept whether or not enabled
	 * is on, while the fixStat and pbwap reports need it.
	 */
	public final void reportPageState(int loadType, WebView webview)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		assert (webview != null);
		String url = webview.getUrl();
		if (isSkippedUrl(url)) {
			return;
		}

		GlobalSettings settings = GlobalSettings.getInstance();
		assert (settings != null);
		if (!(this.enabled)) {
			this.enabled = (settings.getIntValue("pbstat") == 1);
			if (this.enabled) {
				this.fixStat = new FixStat(this);
				this.readStat = new ReadStat(this);
				this.readWwwStat = new ReadWwwStat(this);
				this.scrollbarStat = new ScrollbarStat(this);
				this.scriptDelayStat = new ScriptDelayStat(this);
				this.formStat = new FormStat(this);
				this.jsDialogStat = new JsDialogStat(this);
				this.fontStat = new FontStat(this);
				this.uploadStat = new UploadStat(this);
				this.pictureStat = new PictureStat(this);
				this.coreErrorEnabled = (settings.getIntValue("u3pb_scterr") == 1);
				this.xpErrorEnabled = (settings.getIntValue("u3pb_sxperr") == 1);
				this.readWwwEnabled = (settings.getIntValue("u3pb_s_read_www") == 1);
				this.formEnabled = settings.getBoolValue("u3pb_s_form");
				this.jsDialogEnabled = settings.getBoolValue("u3pb_s_js_dialog");
			}
			// Read outside the pbstat test, so ad block statistics can be on while enabled is
			// still false. The null checks stop repeated calls from replacing existing collectors
			// and whatever they have gathered.
			this.adbTopEnabled = (settings.getIntValue("u3pb_s_adb_top") == 1);
			this.adbRulesEnabled = (settings.getIntValue("u3pb_s_adb_rule") == 1);
			if (this.adbTopEnabled) {
				if (this.adbTopStat == null) {
					this.adbTopStat = new AdbTopStat(this);
				}
				if (this.adbAppTopStat == null) {
					this.adbAppTopStat = new AdbAppTopStat(this);
				}
				if (this.adbImpTopStat == null) {
					this.adbImpTopStat = new AdbImpTopStat(this);
				}
			}
			if (this.adbRulesEnabled) {
				if (this.adbRulesStat == null) {
					this.adbRulesStat = new AdbRulesStat(this);
				}
				if (this.adbAppRulesStat == null) {
					this.adbAppRulesStat = new AdbAppRulesStat(this);
				}
				if (this.adbImpRulesStat == null) {
					this.adbImpRulesStat = new AdbImpRulesStat(this);
				}
			}
			if (this.adbMatchedStat == null) {
				this.adbMatchedStat = new AdbMatchedStat(this);
			}
		}
		// monhtj_1 needs ad block alone; monhtj_2 also needs both proxy settings on.
		if (settings.getBoolValue("EnableAdBlock")) {
			recordText("monhtj_1");
			if ((settings.getBoolValue("UCProxyMobileNetwork")) && (settings.getBoolValue("UCProxyWifi")))
				recordText("monhtj_2");
		}
		if (loadType == 2) {
			if (this.enabled) {
				String host = hostOf(url);
				this.fixStat.recordFix(host);
			}
			recordText("monhtj_25");
		}
		else if (loadType == 1) {
			recordText("monhtj_26");
		}
		else if (loadType == 4) {
			// Only pages at least 600 wide are reported: 599 is skipped and 600 is sent, while
			// monhtj_27 is counted in both cases.
			int width = webview.getPageWidth();
			if ((this.enabled) && (width >= 600)) {
				StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "pbwap" });
				MapValue item = StatGroup.newItem();
				item.setString("url", url);
				item.setInt("w", width);
				event.addItem(item);
				event.report();
			}
			recordText("monhtj_27");
		}

		// usesCustomFontSize picks monhtj_15 or monhtj_16, and a UCCustomFontSize of exactly 100
		// adds monhtj_22 or monhtj_23 on the matching side.
		int fontSize = settings.getIntValue("UCCustomFontSize");
		if (WebView.usesCustomFontSize()) {
			recordText("monhtj_15");
			if (fontSize == 100)
				recordText("monhtj_22");
		}
		else {
			recordText("monhtj_16");
			if (fontSize == 100)
				recordText("monhtj_23");
		}
	}

	/**
	 * Returns at once for a bucket of 0 or less. When enabled, it also hands lastUrl, the bucket
	 * and url to readStat as h, pc and t.
	 */
	public final void reportLoadBucket(int bucket, String lastUrl, String url) {
		if (bucket <= 0) {
			return;
		}

		if (this.enabled) {
			this.readStat.recordRead(lastUrl, bucket, url);
		}
		// The upper bounds are tested in order: 1 to 2, 3, 4 and 5 each get their own key, then
		// come 6 to 10, 11 to 20, 21 to 30, 31 to 50 and above 50. A bucket of 7 counts monhtj_4.
		if ((bucket > 0) && (bucket <= 2))
			recordText("monhtj_3_1");
		else if (bucket <= 3)
			recordText("monhtj_3_2");
		else if (bucket <= 4)
			recordText("monhtj_3_3");
		else if (bucket <= 5)
			recordText("monhtj_3_4");
		else if (bucket <= 10)
			recordText("monhtj_4");
		else if (bucket <= 20)
			recordText("monhtj_5");
		else if (bucket <= 30)
			recordText("monhtj_6");
		else if (bucket <= 50)
			recordText("monhtj_7");
		else {
			recordText("monhtj_8");
		}
	}

	/**
	 * The pbchange item carries both the LayoutStyle setting and the view's active layout style,
	 * so the two can be compared.
	 */
	public final void reportLayoutChange(WebView webview) {
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		if (!(this.enabled)) {
			return;
		}

		String url = webview.getUrl();
		if (isSkippedUrl(url)) {
			return;
		}

		StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "pbchange" });
		MapValue item = StatGroup.newItem();
		item.setString("url", url);
		item.setInt("lm", GlobalSettings.getInstance().getIntValue("LayoutStyle"));
		item.setInt("alm", webview.getActiveLayoutStyle());
		event.addItem(item);
		event.report();
	}

	/**
	 * Locks this instance, and TextStat.recordText locks its own as well.
	 */
	public final synchronized void recordText(String text) {
		this.textStat.recordText(text);
	}

	public final void recordScrollbar(String url, float actualScale, float baseRatio, int activeLayoutStyle, int fontSize, int viewWidth, float viewScale) {
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		if (!(this.enabled)) {
			return;
		}
		if (this.scrollbarStat != null)
			this.scrollbarStat.recordScrollbar(url, actualScale, baseRatio, activeLayoutStyle, fontSize, viewWidth, viewScale);
	}

	public final void recordAdbTop(String url, int count)
	{
		if (!(this.adbTopEnabled)) {
			return;
		}

		this.adbTopStat.recordTop(url, count);
	}

	/**
	 * pv reaches ScriptDelayStat as its count, stored under t, and delay is stored under w; an
	 * empty url is dropped there.
	 */
	public final void recordScriptDelay(String url, int pv, int delay) {
		if (!(this.enabled)) {
			return;
		}

		this.scriptDelayStat.recordDelay(url, pv, delay);
	}

	/**
	 * The first argument becomes UploadStat's url and the third its accept.
	 */
	public final void recordUpload(String accept, int json, String url) {
		if (!(this.enabled)) {
			return;
		}

		this.uploadStat.recordUpload(accept, json, url);
	}

	public final void recordJsDialog(String dialog, String url) {
		if ((!(this.enabled)) || (!(this.jsDialogEnabled))) {
			return;
		}

		this.jsDialogStat.recordDialog(dialog, url);
	}

	/**
	 * Sent immediately, not batched, when u3pb_scterr was 1 at setup. category goes to rt, key to
	 * at and script to h.
	 */
	public final void reportCoreError(String category, String key, String script)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		if (!(this.coreErrorEnabled)) {
			return;
		}

		StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_cterr", "h", "rt", "at" });
		MapValue item = StatGroup.newItem();
		item.setString("rt", category);
		item.setString("at", key);
		item.setString("h", script);
		item.setInt("pv", 1);
		event.addItem(item);
		event.report();
	}

	public final void recordReadWww(String url, boolean www) {
		if ((!(this.enabled)) || (!(this.readWwwEnabled))) {
			return;
		}

		this.readWwwStat.recordWww(url, www);
	}

	/**
	 * Counts calls while u3pb_szddq is nonzero and sends the running total as cnt. With calls at
	 * t, t+60 s and t+200 s, the first sends 1, the second only counts, and the third sends 2,
	 * since 200000 exceeds 180000.
	 */
	public final void reportRefreshCount() {
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		GlobalSettings settings = GlobalSettings.getInstance();
		if (settings.getIntValue("u3pb_szddq") != 0) {
			this.refreshCount += 1;
			long now = System.currentTimeMillis();
			// sent at most once every three minutes, with the count gathered meanwhile
			if ((this.lastRefreshTime == -1L) || (now - this.lastRefreshTime > 180000L)) {
				this.lastRefreshTime = now;
				StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_zddq" });
				MapValue map = StatGroup.newItem();
				map.setInt("cnt", this.refreshCount);
				event.addItem(map);
				event.report();
				this.refreshCount = 0;
			}
		}
	}

	public final void recordAdbMatch2(int a, int b, int c)
	{
		this.adbMatchedStat.recordMatch(a, b, c);
	}

	/**
	 * adbRulesStat is created in the same step that sets adbRulesEnabled to true, so it exists
	 * whenever this test passes.
	 */
	public final void recordAdbRule(String url, int pv)
	{
		if (!(this.adbRulesEnabled)) {
			return;
		}

		this.adbRulesStat.recordRule(url, pv);
	}

	/**
	 * Cuts the url to 128 characters, two more than the top collectors keep, so a 300-character
	 * url is sent as its first 128.
	 */
	public final void reportXpError(String url, int width, int count)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		if (!(this.xpErrorEnabled)) {
			return;
		}

		StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "u3pb_xperr", "u", "w", "e" });
		MapValue item = StatGroup.newItem();
		String url_cut = url;
		if (url.length() > 128)
			url_cut = url.substring(0, 128);
		item.setString("u", url_cut);
		item.setInt("w", width);
		item.setInt("e", count);
		item.setInt("pv", 1);
		event.addItem(item);
		event.report();
	}

	/**
	 * The uil field records which font size setting applies, 1 for the integer one and 2 for the
	 * float one, and fs holds that setting's value.
	 */
	public final void reportFontSet(WebView webview) {
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		if (!(this.enabled)) {
			return;
		}

		String url = webview.getUrl();
		if (isSkippedUrl(url)) {
			return;
		}

		StatGroup event = new StatGroup(StatCategory.CORE_STAT, new String[] { "pbfontset" });
		MapValue item = StatGroup.newItem();
		item.setString("url", url);
		item.setInt("alm", webview.getActiveLayoutStyle());
		if (WebView.usesCustomFontSize()) {
			item.setInt("uil", 1);
			item.setInt("fs", GlobalSettings.getInstance().getIntValue("UCCustomFontSize"));
		}
		else {
			item.setInt("uil", 2);
			// Scaled by 10 and truncated, so 1.25 is sent as 12.
			item.setInt("fs", (int)(GlobalSettings.getInstance().getFloatValue("UCFontSizeFloat") * 10.0F));
		}
		event.addItem(item);
		event.report();
	}

	/**
	 * Needs both pbstat and u3pb_s_form on at setup; formEnabled comes from getBoolValue, not from
	 * a comparison with 1.
	 */
	public final void recordForm(String url) {
		if ((!(this.enabled)) || (!(this.formEnabled))) {
			return;
		}

		this.formStat.recordForm(url);
	}

	public final void recordAdbMatch3(int a, int b, int c)
	{
		this.adbMatchedStat.recordMatch(a, b, c);
	}

	public final void recordPictureElement(String url) {
		if (!(this.enabled)) {
			return;
		}

		this.pictureStat.recordPicture(url);
	}

	/**
	 * Shares adbTopEnabled with recordAdbTop and recordAdbImpTop, whose collectors are created in
	 * the same setup step.
	 */
	public final void recordAdbAppTop(String url, int count)
	{
		if (!(this.adbTopEnabled)) {
			return;
		}

		this.adbAppTopStat.recordAppTop(url, count);
	}

	public final void recordFont(String url) {
		if (!(this.enabled)) {
			return;
		}

		this.fontStat.recordFont(url);
	}

	public final void recordAdbAppRule(String url, int count)
	{
		if (!(this.adbRulesEnabled)) {
			return;
		}

		this.adbAppRulesStat.recordRule(url, count);
	}

	public final void recordAdbImpTop(String url, int count)
	{
		if (!(this.adbTopEnabled)) {
			return;
		}

		this.adbImpTopStat.recordImpTop(url, count);
	}

	public final void recordAdbImpRule(String url, int count)
	{
		if (!(this.adbRulesEnabled)) {
			return;
		}

		this.adbImpRulesStat.recordRule(url, count);
	}
}
