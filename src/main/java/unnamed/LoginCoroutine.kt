/*
 * Signs in with email and password after marking the connection as in progress. On success it
 * restores the account with the profile, the non-null token and the Base64-encoded password, then
 * publishes the final state.
 */
package unnamed

import android.util.Base64

import com.torvito.android.v4.ui.connector.ConnectionState

public suspend inline fun ShopConnectorView.login(
    email: String,
    password: String,
) {
    connectionState.value = ConnectionState.InProgress
    val state = view.login(
        email,
        password,
        listener,
    )
    with(state as? ConnectionState.Success) {
        if (this != null) {
            // A null isNewAccount counts as an existing account.
            options.restoreAccount(
                UserSession(
                    profile,
                    listOfNotNull(userToken),
                    Credentials(email, Base64.encodeToString(password.toByteArray(), Base64.DEFAULT))
                ),
                isNewAccount == true
            )
        }
    }
    connectionState.value = state
}
