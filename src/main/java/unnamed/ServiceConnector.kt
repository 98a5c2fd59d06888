package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/** A connector whose sign-in state can be followed (EmailAuthConnector: its view model's connection state). */
interface ServiceConnector {
    val stateFlow: StateFlow<ConnectionState>

    /** Told of the connector's sign-in; no file sets one or calls it. */
    interface Listener
}
