/*
 * Holds an optional message; toString prints it under the name Response.
 */
package unnamed

data class ResponseMessage(
    val message: String?
) {
    override fun toString(): String = "Response(message=$message)"
}
