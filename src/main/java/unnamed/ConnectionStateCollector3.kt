/*
 * Collects connection states and shows an error on the login screen when an Error state arrives.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import com.torvito.android.v4.ui.connector.ConnectionState
import com.telsanex.kiosque.tvgrandeschaines.R

class ConnectionStateCollector3(
    val host: LoginFragment
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // An error is shown only while the fragment has a view. A null reason falls back to the
        // default error message, and other states are ignored.
        when (value) {
            is ConnectionState.Error -> host.view?.let { layout ->
                host.showError(layout, value.reason ?: host.getString(R.string.pmc_error_default_message))
            }
            else -> null
        }
    }
}
