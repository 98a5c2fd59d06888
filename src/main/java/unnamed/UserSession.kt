package unnamed

/**
 * What a connector login hands to the account store: the signed-in profile, its tokens, the
 * e-mail login when there is one, and further account values.
 */
class UserSession(
    @JvmField val profile: Any?,
    @JvmField val entries: List<UserToken>,
    @JvmField val credentials: Credentials? = null,
    @JvmField val extras: Map<String, String?> = emptyMap(),
)
