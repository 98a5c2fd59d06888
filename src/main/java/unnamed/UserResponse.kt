/*
 * User record in which only id is required; toString names it Response, not UserResponse, and
 * lists every field, including the nested user, legal and role data.
 */
package unnamed

data class UserResponse (

    val avatar : String?,
    val createdAt : Long?,
    val firstname : String?,
    val id : String,
    val lastname : String?,
    val nickname : String?,
    val verified : Boolean?,
    val _user : UserData?,
    val _legal : LegalData?,
    val _roles : List<String>?
) {
    override fun toString(): String =
        "Response(avatar=$avatar, createdAt=$createdAt, firstname=$firstname, id=$id, lastname=$lastname, " +
            "nickname=$nickname, verified=$verified, _user=${_user}, _legal=${_legal}, _roles=${_roles})"
}
