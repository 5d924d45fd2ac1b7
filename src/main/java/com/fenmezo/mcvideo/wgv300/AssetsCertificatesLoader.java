/*
 * Builds a list of X.509 certificates from raw Android resources. The resource ids are read by
 * reflection from the public static fields of CertificateResources, and each resource is parsed
 * with one shared CertificateFactory.
 */
package com.fenmezo.mcvideo.wgv300;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import obfuscated.CertificateResources;

public class AssetsCertificatesLoader implements CertificatesLoader {
  private final Context context;

  public AssetsCertificatesLoader(Context context) {
    this.context = context;
  }

  /**
   * The extracted X509 certificates.
   *
   * @return a list of trusted X509Certificates
   */
  @Override
  public List<X509Certificate> getCertificates() {
    List<X509Certificate> certificates = new ArrayList<>();
    Field[] fields = CertificateResources.class.getFields();
    CertificateFactory certificateFactory;
    try {
      certificateFactory = CertificateFactory.getInstance("X.509");
    } catch (CertificateException e) {
      // Without an X.509 factory nothing can be parsed, so an empty list is returned instead of
      // throwing.
      return certificates;
    }
    for (Field field : fields) {
      InputStream caInput = null;
      try {
        // get(null) only works on a static field. A non-static or non-Integer field, a missing
        // resource or an unparsable certificate throws, and that field is skipped, so the list can
        // be shorter than the field count or empty.
        int resourceId = (Integer) field.get(null);
        caInput = context.getResources().openRawResource(resourceId);
        certificates.add(
            (X509Certificate)
                certificateFactory.generateCertificate(new BufferedInputStream(caInput)));
      } catch (Exception e) {
      }
    }
    return certificates;
  }
}
