/*
 * Trust manager that pins servers whose leaf certificate subject contains the corp domain fragment
 * to a certificate bundled in assets, and hands every other server to the platform's default X509
 * trust manager. The constructor loads the bundled certificate and looks up that default manager
 * once; checkServerTrusted then picks the path for each chain from the leaf's subject.
 */
package com.alibaba.smartoa.extra;

import android.content.Context;

import com.alibaba.aliwork.log.Logger;
import com.pnf.dex2jar0;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {
    private final Certificate certificate;
    private X509TrustManager delegate;

    public PinnedTrustManager(Context context, String certFilePath) throws IOException, CertificateException {
        InputStream is = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            is = context.getAssets().open(certFilePath);
            // A missing asset or an unparseable certificate ends construction with IOException or
            // CertificateException.
            this.certificate = certificateFactory.generateCertificate(is);
        } finally {
            if (is != null) {
                try {
                    // Close failures are ignored because the certificate has already been read.
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    this.delegate = (X509TrustManager) trustManager;
                    // The first X509TrustManager offered becomes the delegate; if there is none,
                    // delegate stays null.
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            this.delegate = null;
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger.debug("https", "checkClientTrusted");
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger.debug("https", "https verify begin");
        boolean isPinnedHost = false;
        if (chain.length > 0) {
            String subjectStr = chain[0].getSubjectX500Principal().getName();
            Logger.debug("https", subjectStr);
            // A plain substring test on the leaf subject name; an empty chain is never pinned.
            isPinnedHost = subjectStr.contains(".corp.example");
        }
        if (isPinnedHost) {
            // Accept once a certificate linked from the leaf through CA issuers is signed by the bundled certificate
            boolean verifyfail = true;
            String exception = "";
            for (int i = 0; i < chain.length; i++) {
                X509Certificate cert = chain[i];
                // Every certificate visited must be within its validity period; an expired one
                // throws immediately, before any signature check.
                cert.checkValidity();
                try {
                    cert.verify(this.certificate.getPublicKey());
                    verifyfail = false;
                } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException | SignatureException e) {
                    exception = e.getMessage();
                } catch (Exception e) {
                    exception = e.getMessage();
                }
                // E.g. for leaf, intermediate, root where only the intermediate is signed by the
                // bundled key: the leaf fails, the intermediate is checked as its issuer, then
                // accepted on the next pass.
                if (!verifyfail) {
                    Logger.debug("https", "verify success:" + cert.getSubjectDN());
                    return;
                }
                if (i + 1 < chain.length) {
                    // The next certificate must be a CA (getBasicConstraints returns -1 for
                    // non-CAs) and must have signed the current one, otherwise the chain is
                    // rejected.
                    if (chain[i + 1].getBasicConstraints() == -1) {
                        throw new CertificateException("issuer is not a CA: " + chain[i + 1].getSubjectDN());
                    }
                    try {
                        cert.verify(chain[i + 1].getPublicKey());
                    } catch (Exception e) {
                        throw new CertificateException(e.getMessage());
                    }
                }
            }
            if (verifyfail) {
                // Reaching here means no visited certificate was signed by the bundled key; the
                // last verification failure message is reported.
                throw new CertificateException(exception);
            }
            return;
        }
        if (this.delegate != null) {
            // Non-pinned hosts get the platform's normal chain validation.
            this.delegate.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
