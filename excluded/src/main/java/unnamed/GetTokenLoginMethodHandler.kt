/*
 * Login method that gets a token through a TokenServiceConnection and completes the login session
 * with the outcome. tryAuthorize builds and stores the connection, using the session's host
 * context or the SDK application context. If the connection starts, it shows the background
 * fragment's progress bar and attaches a DispatchingTask as the callback. handleResult turns a
 * returned Bundle into a success payload or an error result and hands it to loginClient.complete.
 * cancel detaches the stored connection.
 */
package unnamed

import com.facebook.FacebookSdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.facebook.FacebookException

class GetTokenLoginMethodHandler : LoginMethodBase {

    /**
     * Constructor
     *
     * @param loginClient login client
     */
    constructor(loginClient: LoginSession) : super(loginClient)

    /**
     * Constructor for deserialization
     *
     * @param source parcel
     */
    constructor(source: Parcel) : super(source)

    /**
     * Set by tryAuthorize and cleared by cancel; null means no connection is held.
     */
    private var serviceConnection: TokenServiceConnection? = null
    override val methodName: String = "get_token"

    /**
     * Returns 1 when the connection started and a callback is attached, and 0 otherwise.
     */
    override fun tryAuthorize(request: RequestInfo2): Int {
        val promisingConnection = TokenServiceConnection(
                (loginClient.hostContext() ?: FacebookSdk.getApplicationContext()),
                request
            )
        serviceConnection = promisingConnection

        // On a failed start the connection stays stored in serviceConnection, but no callback is
        // attached and the progress bar is left alone.
        if (!promisingConnection.start()) {
            return 0
        }

        loginClient.backgroundListener?.let { it.fragment.progressBar.visibility = View.VISIBLE }

        val resultReceiver: DispatchingTask = DispatchingTask(
                7, this, request
        )
        // The callback is attached only after start() succeeds.
        serviceConnection?.callback = resultReceiver
        return 1
    }

    /**
     * Stops the connection and removes its callback before dropping the reference. Calling it
     * twice, or before tryAuthorize, does nothing.
     */
    override fun cancel() {
        val connection = serviceConnection
        if (connection != null) {
            connection.running = false
            connection.callback = null
            serviceConnection = null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any FacebookException, including one that wraps a failed IdentityToken parse, becomes an
     * error result for the session's pending request. In both cases complete is called exactly
     * once.
     */
    fun handleResult(result: Bundle, request: RequestInfo2) {
        val token = try {
            val token: RequestToken = NativeTokenReader.createAccessToken(result, request.tokenSource)
            val expectedNonce = request.nonce
            val idTokenString = result.getString("com.facebook.platform.extra.ID_TOKEN")
            var idToken: IdentityToken? = null
            // An ID token is parsed only when both the token string and the request nonce are
            // non-empty. Otherwise idToken stays null and the result is still SUCCESS.
            if (idTokenString != null && !idTokenString.isEmpty()) {
                if (expectedNonce != null && !expectedNonce.isEmpty()) {
                    try {
                        idToken = IdentityToken(idTokenString, expectedNonce)
                    } catch (e: Exception) {
                        throw FacebookException(e.message)
                    }
                }
            }
            ResultPayload(request, ResultStatus.SUCCESS, token, idToken, null, null)
        } catch (ex: FacebookException) {
            ResultFactory.errorResult(loginClient.pendingRequest, null, ex.message, null)
        }
        loginClient.complete(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetTokenLoginMethodHandler> =
            ParcelCreators(7) as Parcelable.Creator<GetTokenLoginMethodHandler>
    }
}
