/*
 * Stand-in for the mtop SDK's Mtop (mtopsdk, the gateway client): the process's gateway
 * instance and its environment. The gateway's base url is the system property mtop.baseUrl
 * (else the http(s)://mtop.example/gw of this stand-in).
 */
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;

public final class Mtop {
    private static Mtop instance;

    final String ttid;
    volatile EnvModeEnum envMode = EnvModeEnum.ONLINE;
    volatile boolean log;

    private Mtop(String ttid) {
        this.ttid = ttid;
    }

    public static synchronized Mtop instance(Context context, String ttid) {
        if (instance == null) {
            instance = new Mtop(ttid);
        }
        return instance;
    }

    static synchronized Mtop current() {
        return instance;
    }

    public Mtop switchEnvMode(EnvModeEnum mode) {
        envMode = mode;
        return this;
    }

    public Mtop logSwitch(boolean on) {
        log = on;
        return this;
    }

    public EnvModeEnum getEnvMode() {
        return envMode;
    }
}
