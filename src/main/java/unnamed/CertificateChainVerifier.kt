/*
 * Indexes trusted CA certificates by subject principal so that finding a certificate's issuer
 * starts with a map lookup on its issuer principal. The lookup is followed by a signature check
 * against each candidate's public key. The constructor fills the map once, and later calls only
 * read it. Two indexes are equal when their maps hold the same principals and certificate sets.
 */
package unnamed

import okhttp3.internal.tls.TrustRootIndex
import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class IssuerIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    val issuersByPrincipal: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> =
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    /**
     * @param caCerts List of trusted CAs' certificates.
     */
    init {
        // Certificates with the same subject share one set in insertion order; adding an equal
        // certificate twice keeps it once.
        for (trustedCert: X509Certificate in caCerts) {
            issuersByPrincipal.getOrPut(
                trustedCert.getSubjectX500Principal(),
                { LinkedHashSet<X509Certificate>() }).add(trustedCert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuerCerts: LinkedHashSet<X509Certificate>? =
            issuersByPrincipal.get(cert.getIssuerX500Principal())
        if (issuerCerts == null) {
            return null
        }

        // Several CAs may share a subject name, so each is tried in order: the first whose public
        // key verifies the signature is returned, and a failed verify moves to the next. Null is
        // returned when none match.
        for (issuerCert: X509Certificate in issuerCerts) {
            try {
                cert.verify(issuerCert.getPublicKey())
                return issuerCert
            } catch (e: Exception) {
                /* Continue searching for the issuer */
            }
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        return (other === this) || ((other is IssuerIndex) && (other.issuersByPrincipal == issuersByPrincipal))
    }

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }
}
