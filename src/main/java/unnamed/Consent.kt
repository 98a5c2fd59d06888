/*
 * Immutable data record pairing a consent id with a boolean status.
 */
package unnamed

data class Consent(val id: String, val status: Boolean)
