package com.uc.webview.network.dns;

/** A host resolved to an address that its DNS rule forbids. */
public final class AttackException extends Exception {
    public AttackException(String message) {
        super(message);
    }
}
