/*
 * Pairs a set of pins with an optional certificate chain cleaner and compares instances by both.
 * EMPTY is a pinner with no pins and no cleaner, for which check returns without doing anything.
 */
package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

class CertificatePinner(
    val pins: Set<Any?>,
    val certificateChainCleaner: CertificateChainCleaner?
) {
    companion object {
        val EMPTY: CertificatePinner = CertificatePinner(pins = ArrayList<Any?>().toSet(), certificateChainCleaner = null)
    }

    fun check(hostname: String, cleanedPeerCertificatesFn: () -> Unit) {
        val iterator = pins.iterator()
        // any configured pin ends in a failure here
        if (iterator.hasNext()) {
            PinMatcher.match(iterator.next())
            throw NullPointerException()
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is CertificatePinner && (other.pins == pins && other.certificateChainCleaner == certificateChainCleaner)
    }

    override fun hashCode(): Int {
        // Combines the pins and cleaner hashes, with a null cleaner counting as 0, matching the
        // two fields equals compares.
        return 41 * ((41 * 37) + pins.hashCode()) + (certificateChainCleaner?.hashCode() ?: 0)
    }
}
