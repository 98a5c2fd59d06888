/*
 * Finds the trusted certificate for a certificate by calling a reflected method on the trust
 * manager and reading the trusted certificate from the TrustAnchor it returns. Two indexes are
 * equal only when they share both the trust manager and the method.
 */
package unnamed
import okhttp3.internal.tls.TrustRootIndex

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

/**
 * Finds the trusted certificate for a certificate by reflectively calling the
 * trust manager's find-by-issuer-and-signature method.
 */
class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            // The trust manager is the receiver of the reflected call, and a result that is not a
            // TrustAnchor fails the cast with an uncaught exception.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure means the method cannot be called at all, so it is raised as an
            // error instead of a lookup miss.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // Any exception thrown inside the invoked method is reported as no trusted
            // certificate.
            return null
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing exact runtime classes keeps subclasses from ever being equal to this class.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as CustomTrustRootIndex?
        return trustManager == that!!.trustManager &&
                findByIssuerAndSignatureMethod == that.findByIssuerAndSignatureMethod
    }

    /**
     * Combines the same two fields that equals compares, so equal indexes hash alike.
     */
    override fun hashCode(): Int {
        return trustManager.hashCode() * 31 + findByIssuerAndSignatureMethod.hashCode()
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=" + trustManager +
                ", findByIssuerAndSignatureMethod=" + findByIssuerAndSignatureMethod + ")"
    }
}
