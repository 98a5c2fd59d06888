package unnamed

import android.content.Context

/**
 * The account SDK's token storage on the device, which NetworkModule hands to its API client: the
 * SDK's token source, holding each provider's session.
 */
class TokenStorage(val context: Context) : TokenProvider()
