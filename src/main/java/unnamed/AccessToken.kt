package unnamed

import com.auth0.android.jwt.JWT
import java.time.Instant

/** A JWT credential; its expiry comes from the token's "exp" claim, null when it has none. */
open class AccessToken(value: String) : AccountHolder(value) {
    val token: String
        get() = value

    val expiresAt: Instant? =
        runCatching { JWT(value).expiresAt?.toInstant() }.getOrNull()
}
