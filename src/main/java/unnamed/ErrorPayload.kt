/*
 * Holds a nullable message and a nullable action token, compared by value.
 */
package unnamed

data class ErrorPayload(
    val message: String?,
    val actionToken: String?,
)
