/*
 * Pairs a provider name with optional access and refresh tokens; the secondary constructor wraps
 * raw strings and sets the provider to "pmc".
 */
package unnamed

import unnamed.AccessToken as ARoute
import unnamed.AccessToken as CookieAdapter
import unnamed.AccountHolder
import unnamed.AccountRef as SetupTransform2

data class UserToken(
    val provider: String,
    val accessToken: CookieAdapter?,
    val refreshToken: AccountHolder?
) {
    /**
     * A null string gives a null token rather than a wrapped value.
     */
    constructor(
        accessToken: String?,
        refreshToken: String?
    ) : this(
        provider = "pmc",
        accessToken = accessToken?.let { ARoute(it) },
        refreshToken = refreshToken?.let { SetupTransform2(it) }
    )
}
