/*
 * Holds a single optional message, which is null when none is given.
 */
package unnamed

data class Response(
    val message: String?
)
