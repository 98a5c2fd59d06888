/*
 * Declares the default version policy 17.0 and the UserInfoResponse type with empty value sets.
 */
package unnamed

object UserInfoResponseSchema {
  public val defaultPolicy: Version = Version(17, 0)

  public val userInfoResponseType: CompositeType = CompositeType(
    "UserInfoResponse",
    EmptyValues,
    EmptyValues,
    EmptyValues,
  )
}
