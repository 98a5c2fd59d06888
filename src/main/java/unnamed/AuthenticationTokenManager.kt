/*
 * Holds the LocalBroadcastManager and AuthenticationTokenCache given to its internal constructor,
 * plus a current token that starts as null. The companion keeps a nullable slot for one shared
 * instance.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenCache

class AuthenticationTokenManager internal constructor(
    localBroadcastManager: LocalBroadcastManager,
    authenticationTokenCache: AuthenticationTokenCache
) {
    private val localBroadcastManager: LocalBroadcastManager
    private val authenticationTokenCache: AuthenticationTokenCache
    /**
     * Null until a token is stored.
     */
    private var currentAuthenticationToken: AuthenticationToken? = null

    init {
        this.localBroadcastManager = localBroadcastManager
        this.authenticationTokenCache = authenticationTokenCache
    }

    companion object {
        /**
         * Starts null; this code never sets it.
         */
        private var instance: AuthenticationTokenManager? = null
    }
}
