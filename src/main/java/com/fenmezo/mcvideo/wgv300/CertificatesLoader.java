package com.fenmezo.mcvideo.wgv300;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Supplies the certificates that CustomTrustManagerDelegate trusts for the camera's TLS link.
 */
public interface CertificatesLoader {

    List<X509Certificate> getCertificates();
}
