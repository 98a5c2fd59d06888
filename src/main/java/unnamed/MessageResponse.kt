/*
 * Data class of one nullable message, printed as Response(message=...).
 */
package unnamed

data class MessageResponse(val message: String?) {

    override fun toString(): String = "Response(message=$message)"
}
