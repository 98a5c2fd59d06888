/*
 * Holds the services built from one SdkConfig and exposes them to the app. Construction wraps the
 * connector list in a registry that backs the key lookups, the state flow and the event flow. The
 * same list is kept as the providers, and a sync manager is then created that receives this
 * holder. Session checks scan the providers in order, and auth parameters are built from values
 * the registry stores per provider. The companion keeps a shared instance and an initialized flag
 * that any caller can set.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.torvito.android.v4.TorviToActivity
import java.io.Serializable

class ServiceHolder(val config: SdkConfig) : Repository2 {
    internal val repository: ConnectorRegistry
    val settings: ApiClient
    val providers: List<AuthSession2>
    val clientConfig: ClientConfig
    val syncManager: SyncManager

    init {
        val connectors = config.connectors
        repository = ConnectorRegistry(connectors)
        settings = config.apiClient
        providers = connectors
        val trackingConfig = config.trackingConfig
        clientConfig = trackingConfig.first as ClientConfig
        CursorColumnReader.requireNull(trackingConfig.second)
        // Created last, once every other field here is assigned, so the sync manager receives a
        // holder whose other fields are already set.
        syncManager = SyncManager(config, settings, this)
    }

    /**
     * The token storage of the connectors' account (NetworkModule hands every connector the same
     * account controller), as the account helper reads it.
     */
    val accountStore: TokenRepository
        get() = (providers.first() as AuthSessionImpl).connectorStorage

    fun createUiFragment(
        fragmentActivity: FragmentActivity,
        progressView: ProgressView,
        uiContainer: FrameLayout,
        args: AuthArgs
    ): AuthFlowController {
        return AuthFlowController(
            fragmentActivity, progressView, repository.eventFlow,
            clientConfig, uiContainer, providers, args
        )
    }

    override suspend fun delegateSend(key: String, values: List<String>): Any? {
        return repository.checkConsent(key, values)
    }

    override fun getSessionInfo(): Flow<*> {
        return repository.stateFlow
    }

    override suspend fun delegateFetch(key: String): Any? {
        return repository.readValue(key)
    }

    fun findActiveAccount(): AuthSession2? {
        // Returns the first provider in list order whose session is active; a provider that is not
        // an ActivityTracker makes the cast throw.
        for (provider in providers) {
            if ((provider as ActivityTracker).isSessionActive()) {
                return provider
            }
        }
        return null
    }

    fun createConnectIntent(context: Context, fastConnect: Boolean, signupService: SignupService?): Intent {
        val intent = Intent(context, TorviToActivity::class.java)
        intent.putExtra("FAST_CONNECT", fastConnect)
        // TextUtils.isEmpty treats null as empty, so the extra is added only when both appId and
        // key have text.
        if (signupService != null && !TextUtils.isEmpty(signupService.appId) &&
            !TextUtils.isEmpty(signupService.key)
        ) {
            intent.putExtra("SIGNUP_SERVICE", signupService)
        }
        return intent
    }

    fun isConnected(): Boolean {
        val activeAccount = findActiveAccount()
        return if (activeAccount != null) (activeAccount as ActivityTracker).isSessionActive() else false
    }

    suspend fun buildAuthParams(provider: String): Serializable? {
        // Returns null when the provider value is missing or empty, or when the stored token is
        // null or empty.
        val refreshToken = repository.getProviderValue(provider) ?: return null
        val token = repository.readValue(provider)
        if (TextUtils.isEmpty(token as CharSequence?) || TextUtils.isEmpty(refreshToken)) {
            return null
        }
        val device: String = Build.MODEL
        return mapOf(
            Pair("deviceName", device),
            Pair("deviceId", HashUtil.hash("SHA-1", device)),
            Pair("jwt", (repository.readValue(provider) as String?) ?: ""),
            Pair("jwtRefresh", refreshToken),
            Pair("userAgent", UserAgentInterceptor(config.context).userAgent),
            Pair("brand", config.currentBrand?.name.toString())
        ) as Serializable
    }

    companion object {
        @JvmField
        var instance: ServiceHolder? = null

        @JvmField
        var initialized: Boolean = false
    }
}
