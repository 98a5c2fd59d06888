/*
 * Holds either a request outcome (kind 3: a result with its cache entry, or an error in owner) or
 * an account connector (kind 8). The connector's reset and restoreAccount rewrite the controller's
 * account store, then publish the new user state to the store's scope flow and the session status
 * flow. For kind 8, state is the AccountController, and flag records whether the last restore
 * found an account; reset clears it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.flow.StateFlow

import com.google.zxing.common.ECIEncoderSet
import com.android.volley.Cache
import com.google.zxing.qrcode.decoder.Version
import okhttp3.internal.io.FileSystem
import okio.Sink
import okio.Path
import okhttp3.internal.closeQuietly
import okio.blackholeSink
import android.opengl.Matrix
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet
import com.android.volley.VolleyError
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose holder whose behaviour is selected by [kind]: a response (3) and an account
 * connector (8). The other kinds, copies of library internals, stand out of the build in
 * CacheEditorLibraryRoles.
 */
class CacheEditor {
    /**
     * The constructors here build only kinds 3 and 8. The kind-8 members cast state to
     * AccountController and throw ClassCastException on a kind-3 object.
     */
    @JvmField
    val kind: Int

    /**
     * Always false for kind 3. For kind 8 it is set by restoreAccount and cleared by reset.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * The connector id for kind 8, or the result for kind 3.
     */
    @JvmField
    val target: Any?

    @JvmField
    var state: Any?

    @JvmField
    var owner: Any?

    constructor(connectorId: String, accountController: AccountController) {
        kind = 8
        target = connectorId
        state = accountController
        owner = ConnectorCallback(2, accountController.scope, this)
    }

    constructor(result: Any?, cacheEntry: Cache.Entry?) {
        kind = 3
        flag = false
        target = result
        state = cacheEntry
        owner = null
    }

    constructor(error: VolleyError?) {
        kind = 3
        flag = false
        target = null
        state = null
        // The result and cache entry stay null; the error is kept in owner.
        owner = error
    }

    /** The connector's session state (kind 8), as its account controller publishes it. */
    val session: StateFlow<SessionState>
        get() = (state as AccountController).session.status

    /**
     * Logs out. The system account is removed if present and the cached tokens are cleared. Only
     * then is a logged-out user state set on the store's scope and LOGGED_OUT on the session
     * status.
     */
    fun reset() {
        this.flag = false
        val session = (state as AccountController).session
        val store = session.store
        if (store.hasAccount()) {
            val account = store.getAccount()
            // hasAccount can be true while getAccount still returns null, so the removal is
            // skipped in that case.
            if (account != null) {
                store.accountManager.removeAccountExplicitly(account)
            }
        }
        store.tokenCache.clear()
        val accountState = store.createUserState(false, false)
        store.scope.value = accountState
        session.status.value = SessionState.LoggedInAnonymous.LOGGED_OUT
    }

    /**
     * Writes a saved session into the store. The profile is written first, then each auth token,
     * then email and password only when credentials exist, then every extra pair. Extras come
     * after the credentials, so an extra with the same key is written last. One logged-in state
     * object is then published to both flows.
     */
    fun restoreAccount(account: UserSession, isAccountFound: Boolean) {
        this.flag = isAccountFound
        val accountController = state as AccountController
        val store = accountController.store
        // The profile must be a UserInfo3; any other type throws ClassCastException.
        store.setUserLoginInfo(account.profile as UserInfo3)
        for (entry in account.entries) {
            store.setAuthToken(entry)
        }
        val credentials = account.credentials
        if (credentials != null) {
            store.setAccountInfo("USER_PMS_EMAIL", credentials.email)
            store.setAccountInfo("USER_PMS_PASSWORD", credentials.password)
        }
        for ((key, value) in account.extras) {
            store.setAccountInfo(key, value)
        }
        val accountState = store.createUserState(true, false)
        store.scope.value = accountState
        accountController.session.status.value = accountState
    }
}
