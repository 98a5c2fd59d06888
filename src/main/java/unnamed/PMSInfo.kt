/*
 * Holds an email and a password, compared by value.
 */
package unnamed

data class PMSInfo(
    val email:String,
    val password:String
){
    override fun toString(): String {
        return "PMSInfo(email=$email, password=$password)"
    }
}
