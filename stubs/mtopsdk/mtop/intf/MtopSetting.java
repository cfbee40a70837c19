/*
 * Stand-in for the mtop SDK's MtopSetting (mtopsdk, the gateway client): process-wide settings
 * sent with each call.
 */
package mtopsdk.mtop.intf;

public final class MtopSetting {
    static volatile String appVersion = "";
    static volatile int onlineAppKeyIndex;
    static volatile int dailyAppKeyIndex;

    private MtopSetting() {
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setAppKeyIndex(int onlineIndex, int dailyIndex) {
        onlineAppKeyIndex = onlineIndex;
        dailyAppKeyIndex = dailyIndex;
    }
}
