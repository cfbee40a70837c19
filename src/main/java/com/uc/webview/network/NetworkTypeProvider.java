/*
 * Answers network-state questions by reading the NetworkConfig singleton again on every call, so
 * nothing is cached here and each answer reflects the config at that moment. The combined getters
 * return the type only when their condition holds and 0 otherwise. getNetworkState needs a
 * connection, getMobileNetType a mobile network, and getProxyNetworkType a proxy host.
 * getNetworkType and getType return the same value.
 */
package com.uc.webview.network;

/**
 * The network type as the statistics and the native side read it, taken from NetworkConfig.
 * Types: 0 unknown, 1 slow mobile, 2 fast mobile, 3 wifi.
 */
public final class NetworkTypeProvider {
    private static NetworkTypeProvider instance;

    private NetworkTypeProvider() {
    }

    /**
     * Created on the first call under the class lock, so concurrent first callers share one
     * instance.
     */
    public static synchronized NetworkTypeProvider getInstance() {
        if (instance == null) {
            instance = new NetworkTypeProvider();
        }
        return instance;
    }

    /** Whether a network is available. */
    public final boolean isEnabled() {
        return NetworkConfig.getInstance().isConnected();
    }

    /** Whether requests go through a proxy. */
    public final boolean isProxy() {
        return NetworkConfig.getInstance().getProxyHost() != null;
    }

    /** The type, or 0 while no network is available. */
    public final int getNetworkState() {
        // For example, connected on wifi gives 3; while disconnected it gives 0 whatever type the
        // config still holds.
        return isEnabled() ? NetworkConfig.getInstance().getNetworkType() : 0;
    }

    public final int getNetworkType() {
        return NetworkConfig.getInstance().getNetworkType();
    }

    public final int getType() {
        return NetworkConfig.getInstance().getNetworkType();
    }

    public final boolean isCellular() {
        return NetworkConfig.getInstance().isMobileNetwork();
    }

    /** The mobile type class, 0 when not on a mobile network. */
    public final int getMobileNetType() {
        // The check and the type are two separate reads of the config, so a change between them
        // can pair the old answer with the new type.
        return isCellular() ? getNetworkType() : 0;
    }

    /** The type of a network reached through a proxy, 0 for direct connections. */
    public final int getProxyNetworkType() {
        // Any non-null proxy host counts as a proxy here.
        return isProxy() ? getNetworkType() : 0;
    }

    /** A carrier WAP gateway network. */
    public final boolean isRestricted() {
        return NetworkConfig.getInstance().isNetworkLimited();
    }

    /** The network's operator: the SIM's MCC and MNC on a mobile network. */
    public final String getLastStatus() {
        return NetworkConfig.getInstance().getOperatorId();
    }
}
