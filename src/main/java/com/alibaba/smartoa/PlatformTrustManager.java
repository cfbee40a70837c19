/*
 * Trust manager whose server check defers to the platform's default X509 trust manager.
 */
package com.alibaba.smartoa;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
    final MyApplication application;

    PlatformTrustManager(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String s) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
        // Validate against the system's trusted CAs
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store; the
            // factory is rebuilt on every check.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, s);
                    // Only the first X509TrustManager is consulted; a rejection from it propagates
                    // as this method's CertificateException.
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Setup failures are wrapped so callers see only CertificateException, which rejects
            // the chain.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager; the chain is rejected rather
        // than accepted.
        throw new CertificateException("No system trust manager");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
