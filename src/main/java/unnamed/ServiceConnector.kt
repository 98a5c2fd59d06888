package unnamed

import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/** A connector whose sign-in state can be followed (EmailAuthConnector: its view model's connection state). */
interface ServiceConnector {
    val stateFlow: StateFlow<ConnectionState>

    /** The dialog that the connector shows (ConnectionStateHandler's ConnectorDialog), with its [statement], the dialog. */
    interface Listener {
        val statement: Any?
    }
}
