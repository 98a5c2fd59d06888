package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AuthenticationToken as z10
import com.facebook.AuthenticationTokenCache as a20

/**
 * Holds the broadcast manager and token cache given at construction; the current token starts
 * null.
 */
class AuthenticationTokenManager internal constructor(
    localBroadcastManager: LocalBroadcastManager,
    authenticationTokenCache: a20
) {
    private val localBroadcastManager: LocalBroadcastManager
    private val authenticationTokenCache: a20
    private var currentAuthenticationToken: z10? = null

    init {
        this.localBroadcastManager = localBroadcastManager
        this.authenticationTokenCache = authenticationTokenCache
    }

    companion object {
        /**
         * Single shared instance slot, null until assigned.
         */
        private var instance: AuthenticationTokenManager? = null
    }
}
