/*
 * Collects statistics for one video playback from player callbacks, puts them in a StatData
 * record, and uploads a snapshot when playback is torn down or reset. The callbacks record
 * timestamps on the row and build up durations and counters in statData. submitStat copies
 * statData, posts the copy as message 2 to a Handler and clears the live record. The Handler then
 * calls commitStat, whose fillStatRow fills a MapValue row for VideoStats and also sends a
 * parallel string map through CustomStat. onSrc is expected first: it resets the session and
 * records operation 0, and commitStat drops any snapshot without that mark.
 */
package com.uc.media;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.pnf.dex2jar0;
import com.UCMobile.Apollo.Apollo;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoStatRow;
import com.uc.media.interfaces.PlayerType;
import com.uc.media.m3u.M3uDetector;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.ICoreStat;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.network.NetworkTypeProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class VideoStatRow implements IVideoStatRow {
    
    /**
     * Stops a second snapshot in the same session: onResetStat and onTeardown both submit, but
     * only the first gets through until reset (run by onSrc) clears this flag.
     */
    private boolean  submitted;
    /**
     * Start time for firstLoadTime, firstBufferTime and prepareTime; onStart sets it again on each
     * call until the first load is done.
     */
    private long loadStartTime;
    /**
     * Set by the first nonzero position in onTimeupdate or by onError; after that, onStart no
     * longer moves loadStartTime.
     */
    private boolean firstLoadDone;
    /**
     * -1 after reset means no progress tick yet; onInfo counts buffering only once this has a real
     * value.
     */
    private int lastProgress;
    private StatData statData;
	/**
	 * Last View visibility seen, compared in onVisibilityChangeStat to find VISIBLE and GONE
	 * transitions.
	 */
	private int visibility;
	/**
	 * Time the view went GONE; on resume the suspension length is taken out of any seek loading
	 * time.
	 */
	private long suspendStartTime;
	/**
	 * 0 means the next distinct progress tick adds no play time; pause, stop and reset clear it so
	 * gaps are not counted.
	 */
	private long lastProgressTime;
	/**
	 * 0 means no seek is being timed; onPause clears it and onStart restarts it if a seek is still
	 * open.
	 */
	private long seekStartTime;
	/**
	 * Positive while a preload is being timed; set to -1 once the preload completes, is aborted by
	 * onStart or fails in onError.
	 */
	private long preloadStartTime;
	
	/**
	 * Non-null only from the start of fillStatRow until commitStat hands it to VideoStats.
	 */
	protected MapValue statRow;
	/**
	 * Chooses which screen-time bucket onProgressUpdate adds to when a page URL is known.
	 */
	private boolean fullScreen;

    /** Commits a snapshot of the statistics posted by {@link #submitStat()}. */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the row, so
        // commits run later on that thread's queue, not inside submitStat.
        @Override
        public void handleMessage(Message message) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            // 2 is the only message code submitStat sends; any other code is ignored.
            switch (message.what) {
                case 2:
                    commitStat((StatData) message.obj);
                    break;
                default:
                    break;
            }
        }
    };
    
     /**
      * Per-session measurements, in milliseconds unless noted; -1 and -2 mean not measured, and
      * fillStatRow leaves those keys out.
      */
     private static class StatData {
        final VideoStatRow owner;
        
        /**
         * Builds the snapshot that submitStat posts, copying every measured field from d so that
         * clearing the live record does not affect it. createTime gets the current time instead of
         * d's.
         */
        StatData(VideoStatRow o, StatData d) {
            this.owner = o;
            this.preloaded = false;
            this.preloadFinished = false;            
            this.playFrom = 0;
            createTime = System.currentTimeMillis();
            errorCode = d.errorCode;
            errorExtra = d.errorExtra;
            duration = d.duration;
            firstLoadTime = d.firstLoadTime;
            firstBufferTime = d.firstBufferTime;
            prepareTime = d.prepareTime;
            fullScreenTime = d.fullScreenTime;
            nonFullScreenTime = d.nonFullScreenTime;
            src = d.src;
            pageUrl = d.pageUrl;
            seekCount = d.seekCount;
            playerType = d.playerType;
            netType = d.netType;
            videoType = d.videoType;
            armInfo = d.armInfo;
            httpStatus = d.httpStatus;
            isM3u8 = d.isM3u8;
            operations = d.operations;
            hasError = d.hasError;
            httpTime = d.httpTime;
            startTime = d.startTime;
            playTime = d.playTime;
            bufferingCount = d.bufferingCount;
            retryCount = d.retryCount;
            preloadTime = d.preloadTime;
            playerVersion = d.playerVersion;
            playerChildVersion = d.playerVersion;
            errorTime = d.errorTime;
            suspendCount = d.suspendCount;
            preloaded = d.preloaded;
            preloadFinished = d.preloadFinished;
            loadingTime = d.loadingTime;
            playFrom = d.playFrom;
        }

        String src;
        String pageUrl;
		PlayerType playerType;
		int errorCode;
        int errorExtra;
        int duration;
        public int firstLoadTime;
        public int firstBufferTime;
        public int prepareTime;
        public int nonFullScreenTime;
        public int fullScreenTime;
        public int playTime ;
        public String armInfo;
        public String httpStatus;
        public String playerVersion;
        public boolean isM3u8;
        public String videoType;
        public String operations;
        /**
         * Set by onError to the network type at the time of the error, not to a time.
         */
        public int errorTime;
        public boolean hasError;
        /**
         * Units of 100 ms since onSrc, set by onHttpStatus.
         */
        public int httpTime;
        public long startTime;
        public int bufferingCount;
        public int retryCount;
        /**
         * Milliseconds spent preloading; fillStatRow negates it when a preload started but never
         * finished.
         */
        public int preloadTime;
        public int seekCount;
        public int loadingTime;
        public String playerChildVersion;
        public long createTime;
        public int suspendCount;
        public boolean preloaded;
        public boolean preloadFinished;
        public int netType;
        public int playFrom;
        
        StatData(VideoStatRow owner) {
            this.owner = owner;
            this.preloaded = false;
            this.preloadFinished = false;
            this.playFrom = 0;
            this.createTime = System.currentTimeMillis();
            this.suspendCount = 0;
            reset();
        }
        
        /**
         * Restores the defaults for a new session. createTime, suspendCount and playFrom are left
         * alone, so suspendCount and playFrom carry over into the next session. "S" marks a
         * missing page URL: extractHost passes it through, and onProgressUpdate counts all play
         * time as full screen while it stays "S".
         */
        final void reset() {
        	dex2jar0.b(dex2jar0.a() ? 1 : 0);
            playerVersion      = null;
            playerChildVersion = null;
            startTime          = 0;
            operations         = "";
            seekCount          = 0;
            isM3u8      = false;
            hasError            = false;
            loadingTime         = 0;
            playTime           = 0;
            httpStatus         = null;
            armInfo            = null;
            videoType          = null;
            src                = null;
            bufferingCount     = 0;
            errorExtra         = 0;
            errorCode          = 0;
            nonFullScreenTime  = 0;
            fullScreenTime     = 0;
            preloadTime        = 0;
            retryCount         = -1;
            prepareTime        = -1;
            firstBufferTime    = -1;
            firstLoadTime = -1;
            httpTime           = -1;
            duration           = -1;
            pageUrl           = "S";
            netType           = -2;
            errorTime         = -2;
            playerType        = PlayerType.UNKNOWN;
            preloaded      = false;
            preloadFinished = false;
        }
        
        /**
         * Called by submitStat right after the snapshot is copied.
         */
        public void clear() {
            reset();
        }
    }
	
	/**
	 * proxyMode is set to -1 before reset so that reset reads "u3js_video_proxy" once; later
	 * resets keep that value.
	 */
	public VideoStatRow() {
        this.submitted = false;
        this.statData  = new StatData(this);
        this.suspendStartTime = 0;
        this.lastProgressTime = 0;
        this.proxyMode = -1;
        this.seekStartTime = 0;
		reset();
	}
	
    /**
     * src is assigned after the reset done by this(), so it is not wiped.
     */
    public VideoStatRow(final String src) {
        this();
        this.statData.src = src;
    }
	
    /**
     * Builds a live row only when the "VideoSwitch" setting is 1; a missing settings instance or
     * any other value returns the shared no-op row.
     */
    public static IVideoStatRow create() {
        IVideoStatRow row;
        final GlobalSettings settings = GlobalSettings.getInstance();
        if (settings != null && settings.getIntValue("VideoSwitch") == 1) {
            row = new VideoStatRow();
        }
        else {
            row = IVideoStatRow.NullVideoStatRow.mInstance;
        }
        return row;
    }
    
    /**
     * Same switch as create, but the live row comes from VideoStats.getRow for the given source.
     */
    public static IVideoStatRow createForSource(final String s) {
        IVideoStatRow videoStatRow;
        final GlobalSettings instance = GlobalSettings.getInstance();
        if (instance != null && instance.getIntValue("VideoSwitch") == 1) {
            videoStatRow = VideoStats.getRow(s);
        }
        else {
            videoStatRow = IVideoStatRow.NullVideoStatRow.mInstance;
        }
        return videoStatRow;
    }
    
	/**
	 * Appends DIGITS[code] and a comma to operations, so onSrc followed by onStart gives DIGITS[0]
	 * + "," + DIGITS[1] + ",". Codes of 12 or more are logged and dropped. The calls below use 0
	 * src, 1 start, 2 pause, 3 seek, 4 and 5 full screen enter/exit, 6 reset, 7 error, 8 prepared,
	 * 9 complete and 10 stop.
	 */
	private void recordOperation(int code) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
	    if (code >= 12) {
			Log.e("VideoStatRow", "invalid operation code : " + code);
		} else {
			new StringBuilder("Operation[").append(VideoStats.DIGITS[code]).append("]: ").append(VideoStats.ACTION_NAMES[code]);
			statData.operations += VideoStats.DIGITS[code] + ",";
		}
	}

    private void commitStat(StatData data) {
        // A substring test for the operation-0 mark that onSrc records; snapshots from sessions
        // that never saw a source are logged and discarded.
        if (!data.operations.contains(VideoStats.DIGITS[0])) {
            Log.e("VideoStatRow", "save statistic data error : video url not set !");
        } else {
            // fillStatRow also sends the CustomStat upload, so that upload happens before
            // VideoStats.submit.
            fillStatRow(data);
            new StringBuilder("commit statistic data : ").append(statRow.getContent());
            VideoStats.submit(statRow);
            statRow = null;
        }
    }
	
    private boolean seeking;
    private boolean prepared;
    private boolean paused;
    private int proxyMode;

    /**
     * Takes the current row from VideoStats and writes one key per measured field, skipping
     * sentinels. It changes data on the way: it fills in the Apollo versions, negates an
     * unfinished preloadTime and turns loadingTime into a per-seek average. The string map built
     * afterwards therefore sees the adjusted values. It returns true on every path.
     */
    private boolean fillStatRow(StatData data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
		statRow = VideoStats.getCurrentStat();
        statRow.setString("sv", Build.VERSION.SDK);
        statRow.setInt("vv", PlayerType.toInteger(data.playerType));
        // Versions are read when the stat is committed; if the lookup throws, the fields keep the
        // values copied into the snapshot.
        if(data.playerType == PlayerType.APOLLO) {
            try {
                data.playerVersion = Apollo.getVersion();
                data.playerChildVersion = Apollo.getChildVer();
            }
            catch (Exception ex2) {
                // version info is optional
            }
        }
        if (data.suspendCount > 0) {
			statRow.setInt("nr", data.suspendCount);
        }
        if (data.playerVersion != null) {
			statRow.setString("vve", data.playerVersion);
        }
        if (data.playerChildVersion != null) {
			statRow.setString("vsv", data.playerChildVersion);
        }
        // Example: a preload aborted by onStart after 1500 ms leaves preloadTime 1500 with
        // preloadFinished false, so 1500 becomes -1500.
        if (data.preloaded && !data.preloadFinished) {
            data.preloadTime = -data.preloadTime;
        }
        statRow.setString("pl", new Integer(data.preloadTime).toString());
        if (data.bufferingCount != 0) {
			statRow.setInt("lc", data.bufferingCount);
        }
        if (data.isM3u8) {
			statRow.setString("m3u", data.isM3u8 ? "1" : "0");
        }

        // Records the local calendar date when the stat is committed, not when playback started.
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        
        String statDate = format.format(date);
		statRow.setString("st" ,statDate);
		
        if (data.hasError) {
			statRow.setInt("e1", data.errorCode);
			statRow.setInt("e2", data.errorExtra);
			statRow.setInt("et", data.errorTime);
        }
        
        if (data.firstLoadTime >= 0) {
        	//首次加载时间，单位毫秒
			statRow.setInt("tl",data.firstLoadTime);
        }
        
        if (data.firstBufferTime >= 0) {
			statRow.setInt("t3", data.firstBufferTime);
        }
        
        if (data.prepareTime >= 0) {
			statRow.setInt("newt1", data.prepareTime);
        }
        
        // tf and te are whole seconds by integer division, so 61500 ms becomes 61; tc stays in
        // milliseconds.
        if (data.playTime > 0) {
			statRow.setInt("tf", data.fullScreenTime / 1000);
        	statRow.setInt("te", data.nonFullScreenTime / 1000);
        	statRow.setInt("tc", data.playTime);
        }

        if (data.duration != -1) {
        	statRow.setInt("dur", data.duration / 1000);
        }
        // Skips both -1 (the network provider was disabled) and the reset default of -2.
        if (data.netType >= 0) {
            statRow.setInt("nt", data.netType);
        }
        if (data.pageUrl != null) {
            statRow.setString("url", extractHost(data.pageUrl));
        }
        if (data.src != null) {
            statRow.setString("src", extractHost(data.src));
        }
        if (data.armInfo != null) {
        	statRow.setString("arm", data.armInfo);
        }
        if (data.httpStatus != null) {
        	statRow.setString("hs", data.httpStatus);
        	statRow.setInt("ht", data.httpTime);
        }
        if (data.videoType != null) {
        	statRow.setString("tp", data.videoType);
        }
        if (data.retryCount != -1) {
        	statRow.setInt("rc", data.retryCount);
        }
        // Example: 3 seeks with 4500 ms of total loading give sl 1500. data.loadingTime is
        // overwritten, so the map below receives the average.
        if (data.seekCount > 0 && data.loadingTime > 0) {
            final int loadingTime = data.loadingTime;
            if (data.seekCount > 1) {
                data.loadingTime /= data.seekCount;
            }
            new StringBuilder("seek time : ").append(data.seekCount).append(", total loading time : ").append(loadingTime).append("ms, average : ").append(data.loadingTime);
            statRow.setInt("sl", data.loadingTime);
        }
        /** 视频来源 */
        statRow.setInt("pf", data.playFrom);

        // -1 means the proxy setting was never read.
        if (proxyMode != -1) {
            statRow.setInt("vp", proxyMode);
        }
        // Sends the same measurements as a string map under event "ac_pl_end" to "ct_video_core";
        // if no CustomStat instance exists, this is only logged and the VideoStats row is still
        // submitted.
        final ICoreStat.CustomStat instance = ICoreStat.CustomStat.getInstance();
        if(instance == null) {
            Log.e("VideoStatRow", "commit statistic data to WA error : get CustomStat instance is null.");
        } else {
        	final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("ev_ac", "ac_pl_end");
            hashMap.put("st", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
            if (data.pageUrl != null) {
                hashMap.put("url", extractHost(data.pageUrl));
            }
            hashMap.put("vv", Integer.toString(PlayerType.toInteger(data.playerType)));
            if (data.firstLoadTime>= 0) {
            	hashMap.put("tl", new Integer(data.firstLoadTime).toString());
            }
            if (data.firstBufferTime >= 0) {
                hashMap.put("t3", new Integer(data.firstBufferTime).toString());
            }
            if (data.duration != -1) {
            	hashMap.put("dur", new Integer(data.duration / 1000).toString());
            }
            if (data.bufferingCount != 0) {
            	hashMap.put("lc", new Integer(data.bufferingCount).toString());
            }
            if (data.videoType != null) {
            	hashMap.put("tp", data.videoType);
            }
            // Always sent, like the row's "pl", and already negated where that applies.
            hashMap.put("pl", new Integer(data.preloadTime).toString());
            if (data.suspendCount > 0) {
            	hashMap.put("nr", new Integer(data.suspendCount).toString());
            }
            // Unlike the row's "sl", this is sent whenever loadingTime is positive, even with no
            // seek counted.
            if (data.loadingTime > 0) {
                hashMap.put("sl", new Integer(data.loadingTime).toString());
            }
            if (data.retryCount != -1) {
                hashMap.put("rc", new Integer(data.retryCount).toString());
            }
            
            hashMap.put("pf", Integer.toString(data.playFrom));
            
            if (proxyMode != -1) {
                hashMap.put("vp", Integer.toString(proxyMode));
            }
            if (data.playTime > 0) {
            	hashMap.put("tf", Integer.toString(data.fullScreenTime / 1000));
            	hashMap.put("te", Integer.toString(data.nonFullScreenTime / 1000));
            	hashMap.put("tc", Integer.toString(data.playTime));
            }
            if (data.hasError) {
            	hashMap.put("e1", Integer.toString(data.errorCode));
            	hashMap.put("e2", Integer.toString(data.errorExtra));
            	hashMap.put("et", Integer.toString(data.errorTime));
            }
            if (data.netType >= 0) {
                hashMap.put("nt", Integer.toString(data.netType));
            }
            instance.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.EVENT, "ct_video_core", hashMap);
        }
        return true;
	}
    
    private static String extractHost(final String str) {
        String substring;
        if (!str.equals("S")) {
            final int index = str.indexOf("//");
            if (index == -1) {
                substring = "e";
            }
            else {
            	int start = index;
                while (str.charAt(start) == '/') {
                    ++start;
                }
                final int index2 = str.indexOf("/", start);
                if (index2 != -1) {
					
                    substring = str.substring(start, index2);
                }
                else {
                    substring = "e";
                }
            }
        }
        else {
            substring = str;
        }
        return substring;
	}

    
	/**
	 * -1 when NetworkTypeProvider is disabled; otherwise the provider's own type value.
	 */
	private static int getNetworkType() {
        return !NetworkTypeProvider.getInstance().isEnabled() ? -1 : NetworkTypeProvider.getInstance().getNetworkType();
	}
	
	/**
	 * Starts a new session: paused is true so no play time counts before onStart, and lastProgress
	 * -1 holds off buffering counts. The network type and CPU info are captured now. seeking,
	 * preloadStartTime, suspendStartTime and loadStartTime are not cleared here.
	 */
	private void reset() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
	    this.seekStartTime = 0;
	    this.lastProgressTime = 0;
		this.paused = true;
        this.submitted = false;
        this.firstLoadDone = false;
        this.loadingFinished = false;
		this.prepared = false;
		this.fullScreen = false;
		this.lastProgress = -1;
		this.visibility = View.VISIBLE;
		this.statData.reset();
		statData.netType = getNetworkType();
		statData.armInfo = VideoStats.getCpuInfo();
        // The proxy setting is read only while proxyMode is still -1, in practice on the first
        // reset.
        if (-1 == this.proxyMode) {
            this.proxyMode = GlobalSettings.getInstance().getIntValue("u3js_video_proxy");
        }
	}
    
    private void submitStat() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!this.submitted) {
            // The message is handled later, so it carries a copy; the clear on the next lines
            // would otherwise empty the data before commitStat reads it.
            this.handler.sendMessage(Message.obtain(null, 2, new StatData(this, this.statData)));
            this.submitted = true;
			this.statData.clear();
		}
	}
    
    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onSrc(final String s) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // reset runs first because it empties operations; recording 0 afterwards keeps the mark
        // that commitStat requires.
        reset();
        // Start point for httpTime in onHttpStatus.
        this.statData.startTime = System.currentTimeMillis();
        this.recordOperation(0);
        this.statData.src = s;
        // Treated as a playlist when either the URL form or the path form is detected.
        this.statData.isM3u8 = (M3uDetector.isPlaylistUrl(s) || M3uDetector.isPlaylistPath(s));
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onStart() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.paused = false;
        this.recordOperation(1);
        // Until the first frame position is seen, each start moves the start point, so
        // firstLoadTime is measured from the latest start.
        if (!this.firstLoadDone) {
            this.loadStartTime = System.currentTimeMillis();
        }
        // Starting playback while a preload is running records the time so far but leaves
        // preloadFinished false, so fillStatRow reports it as negative, meaning aborted.
        if (this.preloadStartTime > 0L && this.statData.preloaded && !this.statData.preloadFinished) {
            this.statData.preloadTime = (int)(System.currentTimeMillis() - this.preloadStartTime);
            new StringBuilder("preload abort : total ").append(this.statData.preloadTime).append(" ms.");
            this.preloadStartTime = -1L;
        }
        // Restarts seek timing for a seek that is still open after onPause cleared seekStartTime.
        if (this.seeking && this.seekStartTime == 0L) {
            this.seekStartTime = System.currentTimeMillis();
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onProgressUpdate(int progress) {
        // Adds the wall time between consecutive distinct progress values while prepared and
        // playing. Example: ticks at 1000 ms and 1250 ms with progress 10 then 11 add 250. The
        // first tick after a pause, stop or reset adds 0. A repeated progress value leaves
        // lastProgressTime unchanged, so the next distinct tick also covers that gap.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (this.prepared && progress != 0 && !this.paused) {
            if (this.lastProgress != progress) {
                int n = 0;
                final long currentTimeMillis = System.currentTimeMillis();
                if (0L != this.lastProgressTime) {
                    n = (int)(currentTimeMillis - this.lastProgressTime);
                }
                this.lastProgressTime = currentTimeMillis;
                this.statData.playTime += n;
                // With no page URL ("S"), all play time goes to full screen whatever the
                // fullScreen flag says.
                if (this.statData.pageUrl.equals("S")) {
                    this.statData.fullScreenTime += n;
                }
                else if (this.fullScreen) {
                    this.statData.fullScreenTime += n;
                }
                else {
					this.statData.nonFullScreenTime += n;
                }
            }
            this.lastProgress = progress;
        }
	}

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onEnterFullScreen() {
        this.fullScreen = true;
        this.recordOperation(4);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onPause() {
        // Clearing seekStartTime drops the seek time gathered so far, and clearing
        // lastProgressTime keeps the paused gap out of playTime.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.paused = true;
        this.seekStartTime = 0L;
        this.lastProgressTime = 0L;
        this.recordOperation(2);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onPageUrl(final String pageUrl) {
        // null is ignored, so the previous URL or the "S" marker stays.
        if (pageUrl != null) {
            this.statData.pageUrl = pageUrl;
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onExitFullScreen() {
        this.fullScreen = false;
		this.recordOperation(5);
	}

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onVisibilityChangeStat(final int visibility) {
        // Visibility 0 is View.VISIBLE. Only a GONE to VISIBLE or VISIBLE to GONE change does
        // timing work; other changes just update the stored value.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.visibility != visibility) {
            if (visibility == 0 && View.GONE == this.visibility) {
				int suspendTime = 0;
                if (this.suspendStartTime > 0L) {
                    suspendTime = (int)(System.currentTimeMillis() - this.suspendStartTime);
                }
                new StringBuilder("VideoView is resume. suspend ").append(suspendTime).append(" ms.");
                if (this.seeking && this.seekStartTime > 0L) {
                    final StatData statData = this.statData;
                    // Seek loading time excludes the suspension. Example: a seek started at 2000,
                    // resumed at 9000 after 4000 ms GONE, adds 3000.
                    statData.loadingTime += (int)(System.currentTimeMillis() - this.seekStartTime - suspendTime);
                    this.seekStartTime = 0L;
                }
            }
            else if (this.visibility == 0 && View.GONE == visibility) {
                this.suspendStartTime = System.currentTimeMillis();
                // Going GONE also counts as a pause, recording operation 2 and stopping play and
                // seek timing.
                this.onPause();
            }
            this.visibility = visibility;
            // Every change to GONE after prepare raises suspendCount; onTeardown takes one back
            // before submitting.
            if (this.prepared && View.GONE == this.visibility) {
                ++this.statData.suspendCount;
                new StringBuilder("VideoView just suspend, not be released ").append(this.statData.suspendCount);
            }
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void setPlayFrom(int playFrom) {
        this.statData.playFrom = playFrom;
    }

    /**
     * {@inheritDoc} 
     */
    
	@Override
    public void onVideoViewType(PlayerType playerType) {
		statData.playerType = playerType;
	}
	
    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onError(int errorCode, int errorExtra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("onError ").append(errorCode).append(",").append(errorExtra);
        // Stores the network type at the time of the error in errorTime.
        statData.errorTime = getNetworkType();
        statData.hasError = true;
        statData.errorCode = errorCode;
        statData.errorExtra = errorExtra;
        recordOperation(7);
        // A preload running when the error occurs is marked finished and not preloaded, so its
        // time is not negated.
        if(preloadStartTime > 0 && statData.preloaded && !statData.preloadFinished) {
            preloadStartTime = -1;
            statData.preloaded = false;
            statData.preloadFinished = true;
        }
        // Marks first load and first buffering as done so later onTimeupdate and onInfo calls
        // record nothing, and clears the timings so error sessions send no tl, t3 or newt1.
        firstLoadDone = true;
        loadingFinished = true;
        statData.firstLoadTime = -1;
        statData.firstBufferTime = -1;
        statData.prepareTime = -1;
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onResetStat() {
        // Submits only when some play time was counted; otherwise the data stays in place for the
        // session.
        if (statData.playTime > 0) {
            submitStat();
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onVideoType(String videoType) {
        this.statData.videoType = videoType;
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onStopPlayback() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Keeps the time until playback resumes out of playTime.
        this.lastProgressTime = 0L;
        this.recordOperation(10);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onComplete() {
        this.recordOperation(9);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onHttpStatus(String httpStatus) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.statData.httpStatus = httpStatus;
        // The int cast is applied before dividing by 100, so 2350 ms becomes 23.
        this.statData.httpTime = (int) (System.currentTimeMillis() - this.statData.startTime) / 100;
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onRetryOpenVideo(final int n) {
        // The reset default of -1 keeps "rc" out of the upload.
        this.statData.retryCount = n;
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onReset() {
        this.recordOperation(6);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onTeardown() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Takes back one suspension counted by onVisibilityChangeStat, never going below 0.
        if (this.statData.suspendCount > 0) {
            --this.statData.suspendCount;
        }
        // Unlike onResetStat, submits even with no play time; commitStat still drops snapshots
        // without operation 0.
        this.submitStat();
    }
    
    /**
     * Set once firstBufferTime has been taken, or by onError, so the first buffering time is
     * recorded at most once per session.
     */
    private boolean loadingFinished;

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onTimeupdate(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Example: onStart at 5000 ms and the first nonzero position at 6200 ms give firstLoadTime
		// 1200.
		if (position != 0 && !this.firstLoadDone) {
            this.firstLoadDone = true;
            this.statData.firstLoadTime = (int)(System.currentTimeMillis() - this.loadStartTime);
            new StringBuilder("#_______[onTimeupdate] first loading finished: total ").append(this.statData.firstLoadTime).append(" mS. _______#");
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onPrepared(IMediaPlayerUC mediaPlayer) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("onPrepared: video duration is ").append(mediaPlayer.getDuration()).append(" ms.");
        // prepareTime is measured only on the first prepare after a reset; later prepares still
        // record operation 8 and the duration.
        if (!this.prepared) {
            this.statData.prepareTime = (int)(System.currentTimeMillis() - this.loadStartTime);
        }
        this.prepared = true;
        onDuration(mediaPlayer.getDuration());
        this.recordOperation(8);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onSeek() {
        // Each call counts a seek and restarts the timer, so a seek that has not completed loses
        // its time so far.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.seeking = true;
        ++this.statData.seekCount;
        new StringBuilder("seek start : ").append(this.statData.seekCount);
        this.seekStartTime = System.currentTimeMillis();
        this.recordOperation(3);
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onDuration(final int duration) {
        // Duration in milliseconds; -1 means unknown, and fillStatRow sends it in seconds.
        if (duration != this.statData.duration) {
            this.statData.duration = duration;
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onSeekComplete() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.seeking = false;
        // Adds elapsed seek time only if the timer is still running; a pause with no later start
        // leaves it at 0, so nothing is added.
        if (this.seekStartTime > 0L) {
            final StatData statData = this.statData;
            statData.loadingTime += (int)(System.currentTimeMillis() - this.seekStartTime);
            this.seekStartTime = 0L;
        }
        new StringBuilder("seek complete : total loading time ").append(this.statData.loadingTime).append(" ms");
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onInfo(int what, int extra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // 702: buffering end, 701: buffering start
		if(!paused && 702 == what && !loadingFinished) {
            loadingFinished = true;
            statData.firstBufferTime = (int)(System.currentTimeMillis() - loadStartTime);
            new StringBuilder("#_______[onInfo] first loading finished: total ").append(statData.firstLoadTime).append(" mS. _______#");
        }
        // A 701 counts as a buffering event only after a progress tick and the first load, and not
        // during a seek.
        if(lastProgress != -1  && firstLoadDone) {
            switch(what) {
				case 701:
				if(!seeking) {
					statData.bufferingCount++;
					new StringBuilder("onInfo buffering start: ").append(statData.bufferingCount);
				}
                break;

            }
        }
    }
    
    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onPreload(boolean res) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // true starts preload timing; false is only logged and leaves preloaded unchanged.
        if (res) {
            statData.preloaded = true;
            preloadStartTime = System.currentTimeMillis();
        }else {
            Log.e("VideoStatRow", "start preload  error");
        }
    }

    /**
     * {@inheritDoc} 
     */
    
    @Override
    public void onPreloadCompletion() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Skipped once preloadStartTime is -1, so a preload already ended by onStart or onError is
        // not timed again. Example: start at 3000 ms, completion at 4800 ms gives preloadTime
        // 1800.
        if (preloadStartTime >= 0) {            
            statData.preloadTime = (int)(System.currentTimeMillis() - preloadStartTime);
            preloadStartTime = -1;
            statData.preloadFinished = true;
            new StringBuilder("preload finish : total ").append(statData.preloadTime).append(" ms.");
        }        
    }
}
