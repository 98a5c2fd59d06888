/*
 * Handles a new user-info state in the auth flow. A logged-out user is sent to the connection
 * selector, but only while the screen is waiting on the user. A logged-in user sees the profile
 * unless a cached token has expired or a refresh is forced. In that case a fresh access token is
 * fetched through the active connector's expiry tracker. The token goes back to the caller as an
 * Intent extra and, when the launching intent carries an AccountAuthenticatorResponse, through
 * that response as well, and then the activity finishes.
 */
package unnamed

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat

suspend fun AuthFlowController.handleAuthTokenResult(userInfoState: UserInfoState) {
    Logger.log("userInfoState: $userInfoState")
    if (!userInfoState.isLoggedIn) {
        if (screenState.value is AwaitingUserState) {
            showConnectionSelector()
        }
        return
    }
    // Picks the first connector whose session is active, or null if none is active. The cast
    // assumes every entry in connectors is an AccountConnector.
    val connector = connectors.firstOrNull { (it as AccountConnector).isSessionActive() } as AccountConnector?
    val accessToken = if (args.requestToken && connector != null) {
        connector.expiryTracker?.let { it.getCachedToken(it.accountName) }
    } else {
        null
    }
    // Continue only when the cached token is expired or a refresh is forced
    if (!(accessToken != null && TokenDecoder.decode(accessToken).isExpired) && !args.forceRefresh) {
        if (!args.requestToken) showProfile()
        return
    }
    // Reached only when a refresh is needed. With no active connector, the activity finishes
    // without setting any result.
    if (connector == null) {
        activity.finish()
        return
    }
    val activity = activity
    val expiryTracker = connector.expiryTracker!!
    val token = TokenRepository.fetchAccessToken(expiryTracker, expiryTracker.accountName)
    val intent = Intent()
    if (token != null) {
        intent.putExtra(
            "token",
            token
        )
        val response = IntentCompat.getParcelableExtra(
            activity.intent,
            "accountAuthenticatorResponse",
            AccountAuthenticatorResponse::class.java
        ) as AccountAuthenticatorResponse?
        if (response != null) {
            val result = Bundle(1).apply {
                putString("authtoken", token)
            }
            response.onResult(result)
        }
    } else {
        // With no token, a waiting authenticator response is told the request was cancelled.
        IntentCompat.getParcelableExtra(
            activity.intent,
            "accountAuthenticatorResponse",
            AccountAuthenticatorResponse::class.java
        )?.onError(AccountManager.ERROR_CODE_CANCELED, "No access token was fetched")
    }
    // OK is set only when a token was fetched; otherwise the activity reports cancellation.
    activity.setResult(if (token != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
    this.activity.finish()
}
