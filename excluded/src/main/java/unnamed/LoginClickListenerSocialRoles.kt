/*
 * Starts a social login or sign-up when its button is clicked. providerKind picks the Facebook or
 * Google path, and host supplies that button's launchers, controllers, tracker and activity.
 * connect decides whether the tracker records a login or a sign-up. Any other providerKind does
 * nothing.
 */
package unnamed

import com.facebook.internal.CallbackManagerImpl

import android.view.View
import com.facebook.FacebookException
import com.torvito.android.v4.ui.connector.ConnectionState

/**
 * LoginClickListener's kinds 0 (the Facebook button) and 1 (the Google button), moved out of it
 * line for line: no file builds them (its one builder, ShopConnectorView, builds kind 2), and
 * their buttons FacebookConnectorButton and GoogleConnectorButton are in no file.
 */
class LoginClickListenerSocialRoles(
    private val host: ConnectorButton, private val connect: Boolean, private val providerKind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (providerKind) {
            0 -> {
                with(host as FacebookConnectorButton) {
                    // A getHeldClients result of 4 launches loginLauncher. Any other value starts
                    // the login through the controller and then registers a result callback.
                    when (activity.getHeldClients()) {
                        4 -> {
                            loginLauncher.launch(Unit)
                        }
                        else -> {
                            val state = loginManager.value as LoginController
                            val reg = callbackManager.value as CallbackRegistry
                            val request = state.createRequest(LoginConfig(FacebookConnectorButton.permissions))
                            state.startLogin(
                                LoginStarter(
                                    activity,
                                    reg
                                ), request
                            )
                            // The controller and registry are read again to register the callback,
                            // keyed by Facebook's Login request code.
                            val manager = loginManager.value as LoginController
                            val registry = callbackManager.value as CallbackRegistry
                            val callback = FacebookLoginCallback(this)
                            // Only CallbackRegistry exposes the callback map, so any other
                            // registry throws FacebookException here, after startLogin has already
                            // run.
                            if (registry !is CallbackRegistry) {
                                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                            }
                            registry.callbacks.put(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), LoginResultCallback(manager, callback))
                        }
                    }
                    // Tracking runs after either start path and uses the provider name "facebook".
                    with (tracker as ConnectorTracker) {
                        if (connect) trackLogin(activity, "facebook") else trackSignUp(activity, "facebook")
                    }
                }
            }
            1 -> {
                with(host as GoogleConnectorButton) {
                    // The connection state is set to InProgress before the sign-in intent
                    // launches.
                    connectionState.update(ConnectionState.InProgress)
                    signInLauncher.launch(signInIntent.value)
                    with (tracker as ConnectorTracker) {
                        if (connect) trackLogin(activity, "google") else trackSignUp(activity, "google")
                    }
                }
            }
        }
    }
}
