package unnamed

import android.content.Context

/**
 * Google auth client builder.
 */
class GoogleTokenProvider(
    context: Context,
    defaultWebClientId: String,
    tokenController: AccountController
) : ActivityTracker("google", tokenController) {
    val lazyCredentialsClient = lazy(GoogleClientFactory(19, context, defaultWebClientId))

    val signInClient: SignInClientImpl = SignInClientImpl(
        context,
        SignInConfiguration()
    )

    val lazyGoogleClient = lazy(GoogleClientFactory(20, this, defaultWebClientId))
    val googleClient by lazyGoogleClient

    override fun startActivityCheck(): LaunchedJob {
        // The credentials client is closed only if it was already created, so signing out never
        // builds it just to close it.
        if (lazyCredentialsClient.isInitialized()) {
            (lazyCredentialsClient.value as CredentialsClient).close()
        }
        val client: ApiClient = signInClient
        // Clears the stored sign-in preferences before the remote sign-out call.
        client.context.getSharedPreferences("com.google.android.gms.signin", 0).edit().clear().apply()
        val clients = ConnectedClient.allClients
        // If any connected client is registered, this throws UnsupportedOperationException and
        // sign-out stops here.
        synchronized(clients) {}
        val iterator = clients.iterator()
        if (iterator.hasNext()) {
            iterator.next() as ConnectedClient
            throw UnsupportedOperationException()
        }
        ApiManager.notifySignOut()
        val builder = CallBuilder(0)
        builder.features = arrayOf(signOutFeature)
        builder.call = RemoteCall(22, client)
        builder.autoResolveMissingFeatures = false
        builder.methodKey = 1554
        // The remote call runs before the parent check, so the parent step runs only after the
        // Google sign-out has been sent.
        client.execute(1, builder.build())
        return super.startActivityCheck()
    }

    override fun authClient(): AuthClient = googleClient as AuthClient
}
