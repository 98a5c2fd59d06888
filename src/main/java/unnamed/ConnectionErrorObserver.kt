/*
 * Collects connection states for an email sign-in fragment and, for each Error state, shows its
 * reason over the fragment's view; other states are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import android.view.View
import com.torvito.android.v4.ui.connector.ConnectionState
import com.telsanex.kiosque.tvgrandeschaines.R

public class ConnectionErrorObserver(fragment: EmailSignInFragment) : FlowCollector<ConnectionState> {
    val fragment: EmailSignInFragment

    public override suspend fun emit(value: ConnectionState) {
        if (value is ConnectionState.Error) {
            // No error is shown while the fragment has no view.
            fragment.getView()?.also { view: View ->
                var msg: String? = (value as ConnectionState.Error).reason
                // A null reason falls back to the default error message resource.
                if (msg == null) {
                    msg = this.fragment.getString(R.string.pmc_error_default_message)
                }
                ComposableLambdaFactory.showError(this.fragment, view, msg)
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
