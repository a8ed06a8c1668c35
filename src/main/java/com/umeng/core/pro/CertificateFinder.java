package com.umeng.core.pro;

import java.security.cert.X509Certificate;

/**
 * The lookup is keyed by a whole certificate, not by separate issuer and signature values.
 */
public interface CertificateFinder {

  /**
   * Looks up a certificate matching the provided issuer and signature.
   */
  X509Certificate findByIssuerAndSignature(X509Certificate certificate);

}
