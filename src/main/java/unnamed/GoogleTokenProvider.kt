package unnamed

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google auth client builder.
 */
class GoogleTokenProvider(
    context: Context,
    defaultWebClientId: String,
    tokenController: AccountController
) : ActivityTracker("google", tokenController) {
    /** Play services' Google sign-in client of the app's web client id, built on first sign-out. */
    val signInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(defaultWebClientId).build()
        )
    }

    /** The Google connector's button (GoogleConnectorButton, a stand-in that offers none). */
    val lazyGoogleClient = lazy { PresenterFactory { _, _, _ -> GoogleConnectorButton(id) } }
    val googleClient by lazyGoogleClient

    override fun startActivityCheck(): LaunchedJob {
        // Play services' sign-out clears its stored sign-in and tells Google; it is sent before
        // the parent step runs.
        signInClient.signOut()
        return super.startActivityCheck()
    }

    override fun connectorFactory(): PresenterFactory = googleClient
}
