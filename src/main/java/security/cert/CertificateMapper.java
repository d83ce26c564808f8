/*
 * Single-method contract that turns one X509Certificate into another through validate.
 */
package security.cert;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    public X509Certificate validate(X509Certificate certificate);
}
