// Stand-in for the shop's sign-in service (the shop connector's login that its sign-in form runs),
// which can't be had here. It signs no one in: every login is refused, so the form's error path runs.
package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState

class ShopPresenter {
    suspend fun login(email: String, password: String, request: AppInfo?): ConnectionState =
        ConnectionState.Error("Shop sign-in is not available")
}
