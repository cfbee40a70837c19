/*
 * Decides whether the shared NetworkHeartBeat timer should keep sending heartbeats. State events,
 * pause and resume all go through refreshHeartbeat. It re-reads the heartbeat settings from
 * GlobalSettings, pushes them to the timer only when they differ from the last applied set, and
 * then either requests a heartbeat or closes the timer's socket. A heartbeat needs every gate to
 * pass: an enabled interval, active state, positive weight, a usable mobile network, not paused,
 * and a HeartBeatStats daily count below the traffic limit.
 */
package com.uc.webview.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.uc.StateListener;

import org.apache.http.HttpHost;

public final class HeartBeatManager implements StateListener {
    private static HeartBeatManager instance = null;
    /**
     * Static weight that adjustWeight keeps between -2 and 3; heartbeats are allowed only while it
     * is above zero.
     */
    private static float heartbeatWeight = 3.0F;
    private NetworkHeartBeat timer = null;
    private NetworkInfo networkInfo = null;
    private boolean heartbeatEnabled = false;
    private boolean active = true;
    private boolean paused = false;
    private int sceneDelay = 2000;
    private String lastConfig = "";
    private long lastSendTime = 0L;
    private int trafficLimit = 2500;

    private HeartBeatManager() {
        super();
    }

    public static synchronized HeartBeatManager getInstance() {
        if(HeartBeatManager.instance == null) {
            HeartBeatManager.instance = new HeartBeatManager();
        }

        return HeartBeatManager.instance;
    }

    private void reportEvent(int eventType) {
        long now = SystemClock.uptimeMillis();
        // Reports closer than one second apart are dropped, and the time only advances when a
        // report goes through.
        if(now - this.lastSendTime > 1000) {
            this.lastSendTime = now;
            HeartBeatStats.getInstance().setEvent(eventType);
        }
    }

    private boolean refreshHeartbeat(boolean close) {
        int interval = GlobalSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_INTERVAL");
        int changeRange = GlobalSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_CHANGE_RANGE");
        int sceneDelay = GlobalSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_SCENE_DELAY");
        int ttl = GlobalSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_TTL");
        int maxTrafficLevel = GlobalSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_MAX_TRAFFIC_LEVEL");
        // Settings are only reapplied when one of them has changed
        String config = new StringBuilder().append(interval).append("#").append(changeRange).append("#").append(ttl).append("#").append(sceneDelay).append("#").append(maxTrafficLevel).toString();
        // lastConfig starts empty, so the first call always applies the settings. Interval 30,
        // range 5, ttl 60, scene delay 2 and traffic 10 give the key 30#5#60#2#10.
        if(!this.lastConfig.equals(config)) {
            this.lastConfig = config;
            this.heartbeatEnabled = interval > 0;
            if(this.heartbeatEnabled) {
                if(this.timer == null) {
                    this.ensureTimer();
                }

                // Settings are in seconds and the timer takes milliseconds, so an interval of 30
                // becomes 30000.
                this.timer.setBaseTimeout(interval * 1000);
            }
            else if(this.timer != null) {
                this.timer.closeSocket(true);
            }

            if(changeRange >= 0) {
                if(this.timer != null) {
                    this.timer.setMaxTimeout(changeRange * 1000);
                }
            }

            if(ttl > 0) {
                if(this.timer != null) {
                    this.timer.setHeartBeatInterval(ttl * 1000);
                }
            }

            // Scene delay and traffic limit only change while a timer exists. With heartbeats
            // disabled and no timer, they keep their previous values.
            if(sceneDelay >= 0) {
                if(this.timer != null) {
                    this.sceneDelay = sceneDelay * 1000;
                }
            }

            if(maxTrafficLevel > 0) {
                if(this.timer != null) {
                    // Converts the level into a count: a level of 10 gives 10 * 1000 / 200 = 50
                    // heartbeats.
                    this.trafficLimit = maxTrafficLevel * 1000 / 200;
                }
            }
        }

        // The count of 50000 that HeartBeatStats uses after storage failures is above the default
        // limit of 2500, so it stops heartbeats.
        boolean send = this.heartbeatEnabled && this.active && this.isWeightPositive() && this.isMobileNetworkUsable() && !this.paused && HeartBeatStats.getInstance().getDailyCount() < this.trafficLimit;
        if(send) {
            if(this.timer == null) {
                this.ensureTimer();
            }

            this.timer.requestHeartBeat(this.sceneDelay);
        }
        else if(this.timer != null) {
            // close is true for events 1 and 2, and false for events 3 to 5, pause and resume.
            this.timer.closeSocket(close);
        }

        return send;
    }

    public static String getServerAddress() {
        String address;
        HttpHost proxyHost = NetworkConfig.getInstance().getProxyHost();
        if(proxyHost != null) {
            address = proxyHost.toHostString();
        }
        else {
            GlobalSettings settings = GlobalSettings.getInstance();
            address = settings.getStringValue("FoxyServerAddr");
        }

        return address;
    }

    @TargetApi(value=8) public static long getTotalRxBytes() {
        // Below API level 8, where TrafficStats.getTotalRxBytes is not available, -1 is returned.
        long rxBytes = -1;
        if(Build.VERSION.SDK_INT >= 8) {
            rxBytes = TrafficStats.getTotalRxBytes();
        }

        return rxBytes;
    }

    private void ensureTimer() {
        synchronized(this) {
            if(this.timer == null) {
                this.timer = NetworkHeartBeat.getInstance();
                // Defaults of a 2 s base timeout, a 4 s max timeout and a 30 s interval hold until
                // refreshHeartbeat applies settings.
                this.timer.setBaseTimeout(2000);
                this.timer.setMaxTimeout(4000);
                this.timer.setHeartBeatInterval(30000);
            }
        }
    }

    private boolean isWeightPositive() {
        boolean positive;
        synchronized(this) {
            positive = HeartBeatManager.heartbeatWeight > 0f;
        }

        return positive;
    }

    public final void adjustWeight(float delta) {
        synchronized(this) {
            HeartBeatManager.heartbeatWeight += delta;
            // Example: weight 3 plus 0.5 stays at 3, and -1.5 minus 1 stops at -2.
            if(HeartBeatManager.heartbeatWeight < -2f) {
                HeartBeatManager.heartbeatWeight = -2f;
            }

            if(HeartBeatManager.heartbeatWeight > 3f) {
                HeartBeatManager.heartbeatWeight = 3f;
            }
        }
    }

    @Override
    public final void onStateChanged(int eventType, Object eventData) {
        boolean changed = false;
        switch(eventType) {
            // Event 1 reloads the active network from NetworkConfig, event 2 carries a Boolean
            // active flag, and events 3 to 5 only refresh. Other events are ignored and never
            // reported.
            case 1: {
                this.networkInfo = NetworkConfig.getInstance().getActiveNetworkInfo();
                changed = this.refreshHeartbeat(true);
                break;
            }
            case 2: {
                if(eventData != null) {
                    if(eventData instanceof Boolean) {
                        this.active = ((Boolean)eventData).booleanValue();
                    }
                }

                changed = this.refreshHeartbeat(true);
                break;
            }
            case 3:
            case 4:
            case 5: {
                changed = this.refreshHeartbeat(false);
                break;
            }
        }

        if(changed) {
            this.reportEvent(eventType);
        }
    }

    @SuppressLint(value={"DefaultLocale"}) public final boolean isMobileNetworkUsable() {
        boolean usable = false;
        // Type 0 is the mobile network type. The subtype must also map to network type 1, and the
        // extra info must be present and not ctnet in any letter case.
        if(this.networkInfo != null && (this.networkInfo.getType() == 0)) {
            switch(NetworkConfig.getNetworkTypeFor(this.networkInfo.getSubtype())) {
                case 1: {
                    if(this.networkInfo.getExtraInfo() != null) {
                        if(!this.networkInfo.getExtraInfo().toLowerCase().equals("ctnet")) {
                            usable = true;
                        }
                    }
                }
            }
        }

        return usable;
    }

    public final boolean isTimerRunning() {
        // True only when a timer exists and reports that it is backing off.
        return this.timer != null && this.timer.isBackingOff();
    }

    public final int getTimerValue() {
        return this.timer != null ? this.timer.getRequestCount() : 0;
    }

    public final void pause() {
        this.paused = true;
        this.refreshHeartbeat(false);
    }

    public final void resume() {
        this.paused = false;
        if(this.refreshHeartbeat(false)) {
            // -100 marks a resume, which HeartBeatStats maps to key id 6.
            this.reportEvent(-100);
        }
    }
}
