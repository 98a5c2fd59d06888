/*
 * Drives a Google sign-in button and turns the ID token it obtains into an app session. Creating
 * the login or sign-up view inflates the button only when Play services are available, then starts
 * a begin-sign-in request at once. If that request succeeds, its intent sender is launched; if it
 * fails, the classic GoogleSignIn screen is launched instead. The token from the sign-in result
 * goes through handleGoogleToken to loginRepository. Success stores the account in sessionManager
 * and calls loginListener, failures on the token path write ConnectionState.Error into state, and
 * returning from the classic screen resets state to IDLE.
 */
package unnamed
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.torvito.android.v4.ui.connector.ConnectionState
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.gms.common.api.ApiException

/**
 * The constructor registers two activity-result launchers, which AndroidX allows only before the
 * activity is STARTED, so the connector has to be built early in the activity's life.
 */
class GoogleLoginConnector(
    private val connectorId: String,
    private val activity: FragmentActivity,
    val loginRepository: ServiceRequest,
    val loginListener: SessionStore,
    private val sessionManager: SessionManager,
    serverClientId: String,
    private val clientConfig: Lazy<ContentConfig?>,
    private val apiClient: SignInClient
) : ConnectorButton {

    companion object {
        /**
         * Authentication runs in the activity's lifecycleScope and is cancelled if the activity is
         * destroyed first. The options carry the client config id, or an empty string when the
         * Lazy yields null.
         */
        internal fun handleGoogleToken(connector: GoogleLoginConnector, token: String?) {
            if (token != null) {
                connector.activity.lifecycleScope.launch {
                    // On ok, the account holder is stored under this connector's id before
                    // loginListener is invoked.
                    connector.loginRepository.authenticate(
                        AuthContract.GoogleLoginInput(
                            idToken = token,
                            options = RequestOptions(connector.clientConfig.value?.id ?: "")
                        )
                    ).fold(
                        ok = {
                            connector.sessionManager.setAccountHolder(
                                connector.id,
                                it
                            )
                            connector.loginListener()
                        },
                        ko = {
                            connector.state.value =
                                ConnectionState.Error(it.message ?: "Google login failed")
                        }
                    )
                }
            } else {
                // When the credential has no ID token, state becomes Error, and the message is
                // logged only if a logger has been set.
                val loginFailedMessage = "Google login failed : token is null"
                connector.state.value = ConnectionState.Error(loginFailedMessage)
                connector.logger?.d(loginFailedMessage)
            }
        }
    }

    var logger: Logger? = null
    override val id: String get() = this@GoogleLoginConnector.connectorId
    /**
     * Starts IDLE; it is public and mutable, and this class writes only Error or IDLE into it.
     */
    val state = MutableStateFlow<ConnectionState>(ConnectionState.IDLE)

    // region Google Login
    private val signInOptions = run {
        Checks.requireNotEmpty(serverClientId)
        BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(false).build()
    }

    // Register for an activity result for a Launcher for the sign-in intent.
    private val signInLauncher = activity.registerForActivityResult(
        /* contract */ ActivityResultContracts.StartIntentSenderForResult(),
        /* callback */ ::onSignInResult
    )

    /**
     * getSignInCredentialFromIntent throws ApiException when the intent holds no credential, for
     * example after the user dismisses the sheet; that becomes an Error state.
     */
    private fun onSignInResult(result: ActivityResult) {
        try {
            val credentials = apiClient.getSignInCredentialFromIntent(result.data)
            val googleIdToken = credentials.googleIdToken
            handleGoogleToken(this, googleIdToken)
        } catch (e: ApiException) {
            state.value = ConnectionState.Error("Google login error $e")
        }
    }

    private val cancelLauncher = activity.registerForActivityResult(
        /* contract = */ ActivityResultContracts.StartActivityForResult(),
        /* callback = */ ::onCancelResult
    )

    /**
     * Whatever the classic screen returns, no token is handled here and state just returns to
     * IDLE.
     */
    private fun onCancelResult(result: ActivityResult) {
        state.value = ConnectionState.IDLE
    }

    // Initialize a Google Sign-In Client.
    val lazyClient = lazy {
        // Built only on the first fallback. The !! relies on signInOptions having received the
        // server client id, which requestIdToken then reuses.
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
            activity,
            com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestEmail()
                .requestId()
                .requestIdToken(signInOptions.serverClientId!!)
                .build()
        )
    }

    /**
     * Wrapping the pending intent's sender routes the sheet's outcome to onSignInResult.
     */
    private val onSignInRequestSuccess = OnSuccessListener<BeginSignInResult> { result ->
        signInLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
    }

    private val onSignInRequestFailure = OnFailureListener {
        // No stored credential: fall back to the regular sign-in screen
        cancelLauncher.launch(lazyClient.value.signInIntent)
    }

    /**
     * The silent variant also offers saved passwords. The id-token options list all accounts, not
     * only ones already authorized.
     */
    private fun requestSignIn(isSilent: Boolean) {
        val signInOptions = signInOptions
        val apiClient = this.apiClient
        lateinit var task: Task<BeginSignInResult>
        if (isSilent) {
            val options = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
                .setGoogleIdTokenRequestOptions(signInOptions)
                .setAutoSelectEnabled(false).build()
            task = apiClient.beginSignIn(options)
        } else {
            val options = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(signInOptions)
                .setAutoSelectEnabled(false).build()
            task = apiClient.beginSignIn(options)
        }
        // listeners are bound to the activity lifecycle
        task.addOnSuccessListener(activity, onSignInRequestSuccess)
            .addOnFailureListener(activity, onSignInRequestFailure)
    }

    private fun inflateButton(
        layoutInflater: LayoutInflater,
        viewGroup: LinearLayoutCompat,
        isAltVersion: Boolean
    ): MaterialButton? {
        val isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Only a result of 0 inflates the button; any other result returns null, and the view
        // factories then skip requestSignIn through the safe call.
        return if (isAvailable == 0) {
            // With attachToRoot false the caller adds the view; a layout root that is not a
            // MaterialButton fails the cast with ClassCastException.
            val rootView = layoutInflater.inflate(R.layout.pmc_view_google_connector, viewGroup, false)
                ?: throw NullPointerException("rootView")
            (rootView as MaterialButton).apply {
                setOnClickListener(LoginClickListener(this@GoogleLoginConnector, isAltVersion, 1))
            }
        } else {
            null
        }
    }
    // endregion

    override fun show() {
        // nothing to do here
    }

    override fun createLoginView(
        layoutInflater: LayoutInflater,
        parentView: LinearLayoutCompat
    ): View? {
        // Sign-in starts as soon as the button exists, not on click; the login view passes false
        // for isAltVersion and the sign-up view passes true.
        return inflateButton(layoutInflater, parentView, false)?.apply {
            requestSignIn(false)
        }
    }

    override fun createSignUpView(
        layoutInflater: LayoutInflater,
        parentView: LinearLayoutCompat
    ): View? {
        return inflateButton(layoutInflater, parentView, true)?.apply {
            requestSignIn(false)
        }
    }

    override fun saveState(bundle: Bundle) {
        // nothing to do here
    }

    override fun restoreState(bundle: Bundle) {
        // nothing to do here
    }

    override fun handleAction(actionToken: ParcelableActionToken): Boolean {
        return false
    }
}
