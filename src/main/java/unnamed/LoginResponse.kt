/*
 * Holds a login result: a type name, two tokens, and user and legal data, with all five used by
 * equality, hashing and text.
 */
package unnamed

public data class LoginResponse(
  public val __typename: String,
  public val jwt: String?,
  public val jwtRefresh: String?,
  public val _user: UserInfo2?,
  public val _legal: Legal?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginResponse) return false
    if (__typename != other.__typename) return false
    if (jwt != other.jwt) return false
    if (jwtRefresh != other.jwtRefresh) return false
    if (_user != other._user) return false
    if (_legal != other._legal) return false

    return true
  }

  /**
   * Each field after __typename is folded in as 31 * result + its hash, with null counting as 0;
   * with all four nullable fields null this is __typename's hash times 923521, wrapping on
   * overflow.
   */
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (jwt?.hashCode() ?: 0)
    result = 31 * result + (jwtRefresh?.hashCode() ?: 0)
    result = 31 * result + (_user?.hashCode() ?: 0)
    result = 31 * result + (_legal?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "Response(__typename=$__typename, jwt=$jwt, jwtRefresh=$jwtRefresh, _user=$_user, _legal=$_legal)"
}
