package com.fenmezo.mcvideo.wgv300;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * This class handles the job of a {@link X509TrustManager}. This allows us to specify different set
 * of validation for server's certificate chain. It holds reference to certificates (stored as {@link
 * X509Certificate} instances) loaded by a {@link CertificatesLoader}. Allowing us to specify
 * different logic for verification if necessary. It provides a way for us to implement certificate
 * pinning as well.
 */
public class CustomTrustManagerDelegate {

  private final CertificatesLoader certificatesLoader;
  private List<X509Certificate> trustAnchors = new ArrayList<>();

  public CustomTrustManagerDelegate(CertificatesLoader certificatesLoader) {
    this.certificatesLoader = certificatesLoader;
  }

  /**
   * Loads the anchors on first use, and again whenever the loaded list was empty; an explicit
   * reloadCerts call is needed to pick up changes otherwise.
   */
  public TrustManager[] getTrustManager() {
    if (trustAnchors.isEmpty()) {
      reloadCerts();
    }
    X509TrustManager x509TrustManager =
        new X509TrustManager() {
          @Override
          public void checkClientTrusted(
              java.security.cert.X509Certificate[] certs, String authType)
              throws CertificateException {
            // deny client certificates
            throw new CertificateException("Client cert not trusted");
          }

          /*  this should return a list of acceptable certificates
          in this case it is the list of trust anchors
          */
          @Override
          public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            // The anchors field is read on each call, so a later reloadCerts changes what this
            // manager returns.
            return trustAnchors.toArray(new X509Certificate[0]);
          }

          /*
          This verifies the server certificate, chain[0], against the trust anchors.
          The rest of the chain is not used.
          */
          @Override
          public void checkServerTrusted(
              java.security.cert.X509Certificate[] chain, String authType)
              throws CertificateException {
            // Only the leaf is checked; intermediates are never examined, so each anchor must
            // directly sign the server certificate.
            X509Certificate serverCert = chain[0];

            // reject server certs that are expired or not yet valid
            serverCert.checkValidity();

            // try to verify server cert by the trust anchors
            for (int i = 0; i < trustAnchors.size(); i++) {
              X509Certificate trustCert = trustAnchors.get(i);

              // Skips anchors whose subject differs from the leaf's issuer, which spares signature
              // checks that cannot succeed.
              if (!trustCert.getSubjectDN().equals(serverCert.getIssuerDN())) continue;

              try {
                // if trusted cert signed server cert, then we are good to go
                serverCert.verify(trustCert.getPublicKey());
                // The first matching anchor whose key verifies the signature accepts the chain.
                return;
              } catch (InvalidKeyException
                  | NoSuchProviderException
                  | NoSuchAlgorithmException
                  | SignatureException e) {
                String msg =
                    String.format(
                        "Server cert %s not trusted by %s",
                        serverCert.getSubjectDN(), trustCert.getSubjectDN());
                // A failed signature with a matching subject rejects at once; later anchors with
                // the same subject are not tried.
                throw new CertificateException(msg);
              }
            }

            // Reached when no anchor has a matching subject, including when the anchor list is
            // empty.
            throw new CertificateException("Server cert not trusted");
          }
        };

    return new TrustManager[] {x509TrustManager};
  }

  public void reloadCerts() {
    // Replaces the whole list; managers already returned see the new anchors because they read
    // this field on each check.
    trustAnchors = certificatesLoader.getCertificates();
  }
}
