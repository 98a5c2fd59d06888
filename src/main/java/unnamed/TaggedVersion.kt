/*
 * Pairs a string tag with a Long version; instances are equal when both fields match.
 */
package unnamed

data class Cdd(
    val tag: String,
    val version: Long
)
